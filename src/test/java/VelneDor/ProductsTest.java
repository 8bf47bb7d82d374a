/*
 * Checks Products against rows that each test stores through TestRows; removeRows deletes them
 * after every test, so the count and the matches see no leftovers.
 */
package VelneDor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.After;
import org.junit.Test;

public class ProductsTest {

   @After
   public void removeRows() throws Exception {
      TestRows.delete("PS-1", "PS-2", "PS-3");
   }

   @Test
   public void countGrowsByOneAfterAnInsert() throws Exception {
      // Only the change is checked, because the table may already hold other rows.
      long before = new Products().getCount();
      TestRows.insert("PS-1", "Products count test");
      assertEquals(before + 1, new Products().getCount());
   }

   @Test
   public void upcsMatchTheDescriptionPattern() throws Exception {
      TestRows.insert("PS-1", "zqx products jam");
      TestRows.insert("PS-2", "zqx products");
      TestRows.insert("PS-3", "other products jam");

      // A pattern with % finds every description that it matches.
      String[] found = new Products().getUpcs("%zqx products%");
      // Sorting lets the comparison pass whatever order getUpcs returns the codes in.
      Arrays.sort(found);
      assertArrayEquals(new String[] {"PS-1", "PS-2"}, found);

      // A bare word matches only an exact description.
      assertArrayEquals(new String[] {"PS-2"}, new Products().getUpcs("zqx products"));
   }
}
