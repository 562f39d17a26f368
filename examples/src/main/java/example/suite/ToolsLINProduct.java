package example.suite;

/** The Tools product on Linux: the folder tools of the volume. */
public class ToolsLINProduct extends FolderProduct {
  public ToolsLINProduct() {
    // The folder name is both the source folder on the volume and the target subfolder under
    // InstallDir.
    super("tools");
  }
}
