import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import org.junit.Test;
import VelneDor.TestRows;
import VelneDor.UpcDatabase;

public class TesterTest {

   private static final String CODE = "0071860432157";

   @Test
   public void mainPrintsTheProductDescription() throws Exception {
      // Set aside a row that a user may have added under the code.
      UpcDatabase db = new UpcDatabase();
      ArrayList<ArrayList<String>> saved =
         db.get("select upccode, description from upc where upccode=?", TestRows.params(CODE), false);
      db.close();
      TestRows.delete(CODE);
      TestRows.insert(CODE, "Tester test jam");

      // Run the program and capture what it prints.
      PrintStream out = System.out;
      ByteArrayOutputStream printed = new ByteArrayOutputStream();
      try {
         System.setOut(new PrintStream(printed, true));
         Tester.main(new String[0]);
      }
      finally {
         System.setOut(out);
         // Put the table back as it was.
         TestRows.delete(CODE);
         for (ArrayList<String> row : saved) {
            TestRows.insert(row.get(0), row.get(1));
         }
      }
      assertEquals("Product Tester test jam" + System.lineSeparator(), printed.toString());
   }
}
