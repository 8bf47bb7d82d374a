package VelneDor;

import java.util.ArrayList;

// Product class returns inforation from the UPC database.
public class Product {
   private String description;
   private String upc;

   // Empty constructor.
   public Product() {
   }

   // Constructor.
   public Product(String upc) throws Exception {
      this.upc = upc;
      // Every construction opens and closes its own connection; a code with no matching row leaves
      // the description as an empty string.
      fetch();
   }

   // Set the description.
   public void setDescription(String descr) {
      description = descr;
   }

   // Get the description.
   public String getDescription() {
      return description;
   }

   // Set the upc code.
   public void setUpc(String upc) {
      // Changing the code does not refetch, so the description still belongs to the earlier code.
      this.upc = upc;
   }

   // Get the upc code.
   public String getUpc() {
      return upc;
   }

   // Internal method fetches the description form the database with upc.
   private void fetch() throws Exception {

      ArrayList<String> params = new ArrayList<>();
      params.add(upc);

      UpcDatabase db = new UpcDatabase();
      try {
         description = db.getValue(
            "Select description from upc where upccode=?",params);
      }
      finally {
         // Release the connection.
         db.close();
      }
   }
}
