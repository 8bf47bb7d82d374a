package VelneDor;

import java.util.ArrayList;

public class Products {

   // Method gets number of records in database.
   public long getCount() throws Exception {

      // Get the count.
      UpcDatabase db = new UpcDatabase();
      String cnt;
      try {
         cnt = db.getValue("Select count(*) from upc", null);
      }
      finally {
         // Release the connection.
         db.close();
      }

      // count(*) always yields one row, so the text here is a number.
      return Long.parseLong(cnt);
   }

   // Method returns list with a partial description.
   public String[] getUpcs(String partialDescription) throws Exception {

      ArrayList<String> params = new ArrayList<>();
		// The value is bound as is; the caller supplies any % wildcards, otherwise only exact
		// descriptions match.
		params.add(partialDescription);

		ArrayList<ArrayList<String>> results;
      UpcDatabase db = new UpcDatabase();
      // No header row is requested, so every row is data and column 0 is the code.
      try {
         results = db.get("Select upccode from upc where description like ?", params, false);
      }
      finally {
         // Release the connection.
         db.close();
      }

      ArrayList<String> retval = new ArrayList<>();

      for( ArrayList<String> row : results) {
         retval.add(row.get(0));
      }

      // Create string array.
      String[] retvalArr = new String[retval.size()];
      retval.toArray(retvalArr);

      return retvalArr;
   }
}
