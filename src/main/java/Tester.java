import VelneDor.Product;

// Simple UPC database class tester.
class Tester {

   public static void main(String[] args) {
      
      // Print keycode description.
      try {

         // The constructor queries the database at once, so connection and SQL failures surface
         // here.
         Product p = new Product("0071860432157");
         System.out.println("Product " + p.getDescription());

      }
      catch (Exception e) { 
         System.out.println("oops: " + e.getMessage());
      }
   }
}
