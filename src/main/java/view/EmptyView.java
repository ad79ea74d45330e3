/*
 * Declares one parameterless callback, showEmpty, which carries no data to its implementer.
 */
package view;

public interface EmptyView {
    void showEmpty();
}
