package VelneDor;

import java.util.ArrayList;
import java.util.Arrays;

// Test helper: adds and removes rows of the upc table through UpcDatabase.set.
public class TestRows {

   // Builds a parameter list for UpcDatabase.
   public static ArrayList<String> params(String... values) {
      return new ArrayList<>(Arrays.asList(values));
   }

   // Inserts one row.
   public static void insert(String upc, String description) throws Exception {
      UpcDatabase db = new UpcDatabase();
      db.set("insert into upc (upccode, description) values (?, ?)", params(upc, description));
      db.close();
   }

   // Deletes the rows with these codes.
   public static void delete(String... upcs) throws Exception {
      UpcDatabase db = new UpcDatabase();
      for (String upc : upcs) {
         db.set("delete from upc where upccode=?", params(upc));
      }
      db.close();
   }
}
