package view;

/**
 * A screen from which an expert service is ordered. It receives no callbacks: the order itself is
 * placed on the screens it opens.
 */
public interface OrderView {
}
