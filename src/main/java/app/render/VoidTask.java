/*
 * Adapts a run() with no result to Callable: call runs it and returns null.
 */
package app.render;

import java.util.concurrent.Callable;

public abstract class VoidTask implements Callable {
   @Override
   public Object call() {
      this.run();
      return null;
   }

   public abstract void run();
}
