/*
 * Normalizes and expands subject selections. normalizeSubject turns a ';'-separated selection into
 * a '+'-joined string, and expandSubjectCombinations turns such a string into every form a match
 * should accept; both work against the three fixed lists below.
 */
package util;

import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @ClassName : SubjectCategories
 */

public class SubjectCategories {

    /**
     * Order here is the canonical subject order used when sorting a selection.
     */
    public static final List<String> subjects = Arrays.asList( "化学", "生物", "政治", "地理", "不限" );

    /**
     * Each pair appears in both orders, joined with '/'.
     */
    public static final List<String> subjectCombinations = Arrays.asList( "化学/生物", "生物/化学", "化学/政治", "政治/化学",
            "化学/地理", "地理/化学", "生物/政治", "政治/生物", "生物/地理", "地理/生物", "政治/地理", "地理/政治" );

    public static final List<String> categories = Arrays.asList( "文科", "理科", "音乐", "体育", "美术", "舞蹈" );

    /**
     * Expects at least two parts once a ';' is present; a second part that is a category is
     * returned alone. Example: '物理;不限;化学' is swapped to '物理;化学;不限', cut to '物理;化学' and returned as
     * '物理+化学'.
     */
    public static String normalizeSubject( String s ) {
        if ( StringUtils.isEmpty( s ) ) return "";
        if ( s.contains( ";" ) ) {
            if ( categories.contains( s.split( ";" )[1] ) ) {
                return s.split( ";" )[1];
            }
            //两门以上去掉不限选项，按默认学科顺序排列
            String[] subjectArr = s.split( ";" );
            if ( subjectArr.length > 2 ) {
                // Only the second and third parts are compared; a part missing from subjects has
                // index -1 and so sorts first.
                if ( subjects.indexOf( subjectArr[1] ) > subjects.indexOf( subjectArr[2] ) ) {
                    s = subjectArr[0] + ";" + subjectArr[2] + ";" + subjectArr[1];
                }
            }
            if ( s.contains( "不限" ) ) {
                // Everything from the first ';不限' on is dropped, including any parts after it.
                s = s.split( ";不限" )[0];
            }
            s = s.replace( ';', '+' );
        }
        return s;
    }

    /**
     * Example: '物理+化学' yields '物理+化学', the six pairs containing 化学 each prefixed with '物理+', and
     * '物理+不限'; input without '物理+' or '历史+' yields only its first part plus '+不限'.
     */
    public static List<String> expandSubjectCombinations( String s ) {
        List<String> subjectCombinationResultList = new ArrayList<>();
        if ( StringUtils.isEmpty( s ) ) {
            return subjectCombinationResultList;
        }
        /** 若为某一类别，则结果中只包含这一类别 **/
        if ( categories.contains( s ) ) {
            subjectCombinationResultList.add( s );
            return subjectCombinationResultList;
        }
        /** 第一个科目作为前缀 **/
        String prefix = s.split( "\\+" )[0];
        /** 去掉物理/历史前缀后的科目 **/
        String[] subjectArr = s.replace( "物理+", "" ).replace( "历史+", "" ).split( "\\+" );
        /** 前缀加上科目 **/
        if ( s.contains( "物理+" ) || s.contains( "历史+" ) ) {
            subjectCombinationResultList = new ArrayList<>( Arrays.asList( subjectArr ) );
            for ( int i = 0;i < subjectCombinationResultList.size();i++ ) {
                subjectCombinationResultList.set( i, prefix + "+" + subjectCombinationResultList.get( i ) );
            }
            /** 加上包含该科目的两科组合 **/
            for ( String subject : subjectArr ) {
                for ( String combination : subjectCombinations ) {
                    // Substring match, so any pair mentioning the subject qualifies; the contains
                    // check keeps a pair shared by two subjects from being added twice.
                    if ( combination.contains( subject ) && !subjectCombinationResultList.contains( prefix + "+" + combination ) ) {
                        subjectCombinationResultList.add( prefix + "+" + combination );
                    }
                }
            }
            /** 两门科目时加上两种顺序 **/
            if ( subjectArr.length == 2 ) {
                subjectCombinationResultList.add( prefix + "+" + subjectArr[0] + "+" + subjectArr[1] );
                subjectCombinationResultList.add( prefix + "+" + subjectArr[1] + "+" + subjectArr[0] );
            }
        }
        subjectCombinationResultList.add( prefix + "+不限" );
        return subjectCombinationResultList;
    }


}
