// Stand-in for Luban's per-image filter (top.zibin.luban.CompressionPredicate): true compresses.
package top.zibin.luban;

public interface CompressionPredicate {

    boolean apply(String path);
}
