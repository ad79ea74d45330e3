/*
 * A single callback receives a page as a list of LeaderBoardsList entries; there is no error
 * callback.
 */
package view;

import com.talletia.bestwill.bean.LeaderBoardsList;

import java.util.ArrayList;

/**
 * A ranking list screen: LeaderBoardPresenter hands it one page of ranked universities.
 */
public interface LeaderBoardView {
    void showLeaderBoards(ArrayList<LeaderBoardsList> leaderBoards);
}
