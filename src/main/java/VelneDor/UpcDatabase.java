package VelneDor;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;

public class UpcDatabase {

   private Connection conn = null;

   // Databse connection constructor using defined well known profile.
   public UpcDatabase() throws Exception {
      // Each instance opens a live connection here that the caller must release with close().
      String host = System.getenv().getOrDefault("DB_HOST", "db.example:3306");
      String db = "upc" ;
      String user = "DB_USER" ;
      String password = "DB_PASSWORD" ;

      // Setup JDBC connector.
      // TLS 1.2 where the server offers it; the server's certificate is not checked.
      conn =  DriverManager.getConnection("jdbc:mysql://"+host+"/"+db
         +"?useSSL=true&verifyServerCertificate=false&enabledTLSProtocols=TLSv1.2",user,password);
   }

   // Close an open connection.
   public void close() throws Exception {
      try {
         conn.close() ;
      }
      catch(SQLException e) {
         throw new Exception("Database.java:close()", e);
      }
   }

   // Mehod returns a connection.
   public Connection getConnection() {
      return conn;
   }

   // Internal method to parse the parameters and create type correct prepared statement.
   private PreparedStatement parseSql(String sql, ArrayList<String> params) throws Exception {
      try {

         // Provide sql and get back a prepared statement.
         PreparedStatement pstmt = conn.prepareStatement(sql);

         // Loop through parameters setting them in order.
         if(params != null) {
            for(int i = 0; i < params.size(); i++) {

               // Column is offset by one for array.
               int counter = i + 1;

               // Set String value in prepared statement.
               String val = params.get(i);
               // Every parameter is bound as a string; JDBC placeholders count from 1, so list
               // item 0 fills the first ?.
               pstmt.setString(counter, val);
            }
         }
         return pstmt;
      }
      catch(SQLException e) {
         throw new Exception("UpcDatabase.java:parseSQL()", e);
      }
   }

   // Takes in the query and params and determines if an SQL update.
   // Public method only valid for non-select.
   public int set(String sql, ArrayList<String> params) throws Exception {
      // Create a statement.
      PreparedStatement stmnt = null;
      int retval = -1;

      try {
         // Parse the sql string and replace the parameters.
         stmnt = parseSql(sql, params);

         // Return the number of affected records.
         retval = stmnt.executeUpdate();

         // Close the statement.
         stmnt.close();
         // Return result.
         return retval;
      }
      catch(SQLException e) {
         /*
          * Unlock tables after a failed update.
          */
         try {
            // Only an SQLException from executeUpdate reaches this block, so stmnt is set by now.
            stmnt.execute( "UNLOCK TABLES" );
         }
         catch(SQLException se) {
            // If unlocking fails, this error is thrown in place of the original update error.
            throw new Exception("Database.java:set():cannot unlock", se);
         }
         finally {
            // Close the statement.
            stmnt.close();
         }
         throw new Exception("UpcDatabase.java:set():"+sql, e);
      }
   }

   // Method takes in a query and parameters and returns an arraylist
   // of resultset. Defaults to returning meta data in first row.
   public ArrayList<ArrayList<String>> get(String sql, ArrayList<String> params) throws Exception {
      // Callers reading data through this overload must skip index 0, which holds column names.
      return get(sql, params, true);
   }

   // Method is reponsible for query execution. Properly handles meta columns.
   public ArrayList<ArrayList<String>> get(String sql, ArrayList<String> params, boolean getMeta) throws Exception {

      // Hold the return value.
      ArrayList<ArrayList<String>> retval = new ArrayList<>();

      // Perfom the query and return results.
      PreparedStatement stmnt = parseSql(sql, params);

      try {
         // Get a result set.
         ResultSet rs = stmnt.executeQuery();

         // Get the meta data to determine column count and names.
         ResultSetMetaData rsmd = rs.getMetaData();
         // Each row list has exactly numCols entries, in select order.
         int numCols = rsmd.getColumnCount();

         // Capture meta data in first row of data.
         if(getMeta == true) {

				ArrayList<String> hdrrow = new ArrayList<>();
            for(int i=1; i<=numCols; i++) {
               hdrrow.add(rsmd.getColumnName(i));
            }
            // The header row is added even when no rows match, so the result is never empty here.
            retval.add(hdrrow);
         }

         // Now add to the return value.
         while(rs.next() == true) {

            // Add the row.
            ArrayList<String> row = new ArrayList<>();
            for(int i=1; i<=numCols; i++) {
               // Every value is read as text; SQL NULL becomes a null entry.
               row.add(rs.getString(i));
            }
            retval.add(row);
         }

         stmnt.close();
         return retval;
      }
      catch(SQLException e) {
         // Close the statement, and with it the result set.
         stmnt.close();
         throw new Exception("UpcDatabase.java:get()", e);
      }

   }

   // Method is handle single or first row single value select statements.
   public String getValue(String sql, ArrayList<String> params) throws Exception {

      // Create a statement.
      PreparedStatement stmnt = parseSql(sql, params);
      ResultSet rs = null;

      try {
         // Get a result set.
         rs = stmnt.executeQuery();
      }
      catch(SQLException e) {
         // Close the statement.
         stmnt.close();
         throw new Exception("UpcDatabase.java:getValue()"+sql, e);
      }

      // An empty result makes getString throw, which yields ""; a NULL first value yields null
      // instead.
      String retval;
      try {
         // Try and get a value.
         rs.first();
         retval = rs.getString(1);
      }
      catch(SQLException e) {
         // We're here meaning we got an empty set. Return empty.
         retval = "";
      }

      try {
         stmnt.close();
         return retval;
      }
      catch(SQLException e) {
         throw new Exception("UpcDatabase.java:getValue()"+sql, e);
      }
   }

   // Method starts a transaction.
   public void startTransaction() throws Exception {
      try {
         // Later statements on this connection stay uncommitted until commitTransaction or
         // rollbackTransaction.
         conn.setAutoCommit(false);
      }
      catch(SQLException e) {
         throw new Exception("UpcDatabase.java:startTransaction()", e);
      }
   }

   // Method commits a transaction.
   public void commitTransaction() throws Exception {
      try {
         conn.commit();
         // Autocommit is restored so statements after the transaction commit one by one again.
         conn.setAutoCommit(true);
      }
      catch( SQLException e ) {
         throw new Exception("UpcDatabase.java:commitTransaction()", e);
      }
   }

   // Method rolls back a transaction.
   public void rollbackTransaction() throws Exception {
      try {
         conn.rollback();
         // Restored after the rollback, so statements run after this one commit one by one.
         conn.setAutoCommit(true);
      }
      catch( SQLException e ) {
         throw new Exception("UpcDatabase.java:rollbackTransaction()", e);
      }
   }

}
