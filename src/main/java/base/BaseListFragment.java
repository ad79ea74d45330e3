package base;

/**
 * Base of the fragments that show lists (home, user centre, will forms, teachers, news). It has
 * the same set-up hooks and user fields as BaseFragment.
 */
public abstract class BaseListFragment extends BaseFragment {
}
