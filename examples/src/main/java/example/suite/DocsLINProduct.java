package example.suite;

/** The Docs product on Linux: the folder docs of the volume. */
public class DocsLINProduct extends FolderProduct {
  public DocsLINProduct() {
    // The folder name is both the source folder on the volume and the target subfolder under
    // InstallDir.
    super("docs");
  }
}
