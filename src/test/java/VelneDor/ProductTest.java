package VelneDor;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class ProductTest {

   @After
   public void removeRows() throws Exception {
      TestRows.delete("PT-1");
   }

   @Test
   public void descriptionComesFromTheRowWithTheCode() throws Exception {
      // A stored code gives its description.
      TestRows.insert("PT-1", "Product test jam");
      assertEquals("Product test jam", new Product("PT-1").getDescription());

      // A code with no row gives an empty description.
      assertEquals("", new Product("PT-none").getDescription());
   }
}
