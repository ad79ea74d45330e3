/*
 * Keeps all of AllCollegeFragment's behaviour except followedOnly, which it answers with true.
 */
package com.talletia.bestwill.fragment;

/**
 * The forum home's "关注院校" tab: as AllCollegeFragment, with the posts of the college forums the
 * signed-in user follows only (TargetForumCollegeActivity chooses them).
 */
public class AttentionCollegeFragment extends AllCollegeFragment {

    @Override
    protected boolean followedOnly() {
        return true;
    }
}
