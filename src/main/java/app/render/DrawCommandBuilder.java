/*
 * Holds a QuadMesh until build converts it into a GpuBuffer; after that only the buffer is kept.
 * flushCommand needs build to have run, since command is null until then.
 */
package app.render;

public class DrawCommandBuilder {

   public final int index;
   public QuadMesh builder;
   public GpuBuffer command;

   public DrawCommandBuilder(Texture texture, int slot, int mode) {
      QuadMesh builder = new QuadMesh(texture, slot, mode);
      this.index = mode;
      this.builder = builder;
   }

   public void flushCommand() {
      command.execute(4);
   }

   public DrawCommandBuilder build() {
      command = builder.buildMesh();
      builder = null;
      return this;
   }

   public DrawCommandBuilder(BlankTexture texture, PointSubtexture icon) {
      // The icon's pixel height is passed as the mode and so becomes index.
      this(icon.heightPx, new QuadMesh(texture, icon, -1));
   }

   public DrawCommandBuilder(int mode, QuadMesh builder) {
      this.index = mode;
      this.builder = builder;
   }
}
