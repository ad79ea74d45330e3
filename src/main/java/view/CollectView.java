package view;

/**
 * The screen a CollectPresenter is built for. The presenter reports nothing to it yet.
 */
public interface CollectView {
}
