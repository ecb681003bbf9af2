/*
 * Runnable that, when run, copies source's content into target's content through ContentCopier.
 * The boolean flag is passed on unchanged.
 */
package unnamed;

final class ContentCopyTask implements Runnable {
  final LayerConfig2 source;
  final LayerConfig2 target;
  final boolean flag;
  final TaskCallback callback;

  @Override
  public final void run() {
    ContentCopier.copy(source.content, target.content, flag);
  }

  public ContentCopyTask(LayerConfig2 source,
      LayerConfig2 target, boolean flag,
      TaskCallback callback) {
    this.source = source;
    this.target = target;
    this.flag = flag;
    this.callback = callback;
  }
}
