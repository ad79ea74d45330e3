package com.talletia.bestwill.fragment;

/**
 * The forum shell's content (ForumActivity): the posts of every section, as AllCollegeFragment
 * shows them.
 */
public class ForumListFragment extends AllCollegeFragment {
}
