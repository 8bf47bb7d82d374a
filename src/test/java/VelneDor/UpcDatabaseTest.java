package VelneDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class UpcDatabaseTest {

   private static final String INSERT = "insert into upc (upccode, description) values (?, ?)";
   private static final String BY_CODE = "select upccode, description from upc where upccode like 'DB-%' order by upccode";

   private UpcDatabase db;

   @Before
   public void connect() throws Exception {
      db = new UpcDatabase();
   }

   @After
   public void removeRows() throws Exception {
      db.close();
      TestRows.delete("DB-1", "DB-2");
   }

   @Test
   public void setCountsRowsAndReportsAFailingStatement() throws Exception {
      // Each statement returns the number of rows it changed.
      assertEquals(1, db.set(INSERT, TestRows.params("DB-1", "set test")));
      assertEquals(1, db.set(INSERT, TestRows.params("DB-2", "set test")));
      assertEquals(2, db.set("update upc set description='changed' where description=?", TestRows.params("set test")));

      // A duplicate code fails with the statement in the message and the SQL error as cause.
      try {
         db.set(INSERT, TestRows.params("DB-1", "again"));
         fail("a duplicate code was stored");
      }
      catch (Exception e) {
         assertEquals("UpcDatabase.java:set():" + INSERT, e.getMessage());
         assertTrue(e.getCause() instanceof SQLException);
      }
   }

   @Test
   public void getGivesAHeaderRowThenTheData() throws Exception {
      TestRows.insert("DB-1", "get test");
      TestRows.insert("DB-2", null);

      // The header row of column names comes first.
      assertEquals(Arrays.asList(Arrays.asList("upccode", "description"), Arrays.asList("DB-1", "get test"),
         Arrays.asList("DB-2", null)), db.get(BY_CODE, null));

      // Without meta data only the data rows come back.
      assertEquals(Arrays.asList(Arrays.asList("DB-1", "get test"), Arrays.asList("DB-2", null)),
         db.get(BY_CODE, null, false));

      // Nothing matching leaves the header row alone.
      assertEquals(Arrays.asList(Arrays.asList("upccode")),
         db.get("select upccode from upc where upccode=?", TestRows.params("DB-none")));
   }

   @Test
   public void getValueGivesTheFirstValue() throws Exception {
      TestRows.insert("DB-1", "value test");
      TestRows.insert("DB-2", null);
      String sql = "select description from upc where upccode=?";

      // The first row's first value, "" for no row and null for a NULL value.
      assertEquals("value test", db.getValue(sql, TestRows.params("DB-1")));
      assertEquals("", db.getValue(sql, TestRows.params("DB-none")));
      assertNull(db.getValue(sql, TestRows.params("DB-2")));
   }

   @Test
   public void rollbackDropsAndCommitKeepsARow() throws Exception {
      // A rolled back row is gone.
      db.startTransaction();
      db.set(INSERT, TestRows.params("DB-1", "rolled back"));
      db.rollbackTransaction();
      assertEquals(new ArrayList<>(), db.get(BY_CODE, null, false));

      // A committed row is seen from another connection.
      db.startTransaction();
      db.set(INSERT, TestRows.params("DB-2", "committed"));
      db.commitTransaction();
      assertEquals("committed", new Product("DB-2").getDescription());
   }
}
