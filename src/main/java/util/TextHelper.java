/*
 * Builds short display labels: a subject-combination tag from arts and choice text, and a risk
 * label chosen from a leading percentage.
 */
package util;

public class TextHelper {

    public static String buildKeywordTag(String arts, String choice) {
        // The tag starts with 历 if arts contains it, else 物, else the whole arts text.
        if (!StringUtils.isBlank(arts)) {
            String keyword = "";
            // 历史/物理
            if (arts.contains("历")) {
                keyword = keyword + "历";
            } else if (arts.contains("物")) {
                keyword = keyword + "物";
            } else {
                keyword = keyword + arts;
            }

            // 历史/物理: 地/政/生/化
            if (arts.contains("化")) {
                // 代表化选中
                keyword = keyword + "化";
            }
            // Together with the 化 check above, subjects found in arts are appended in the fixed
            // order 化, 生, 政, 地, whatever order arts lists them in; 物理/化学/生物 gives 物化生.
            if (arts.contains("生")) {
                // 代表生选中
                keyword = keyword + "生";
            }
            if (arts.contains("政")) {
                // 代表政选中
                keyword = keyword + "政";
            }
            if (arts.contains("地")) {
                // 代表地选中
                keyword = keyword + "地";
            }

            // 地/政/生/化: 地/政/生/化
            if (!StringUtils.isBlank(choice)) {
                // choice is split on single spaces and needs at least two parts, or reading
                // splitChoice[1] throws ArrayIndexOutOfBoundsException. Each part adds at most one
                // subject, checked in the order 化, 生, 政, 地. Example: arts 物理 with choice 化学 生物
                // gives 物化生.
                String[] splitChoice = choice.split(" ");

                if (splitChoice[0].contains("化")) {
                    keyword = keyword + "化";
                } else if (splitChoice[0].contains("生")) {
                    keyword = keyword + "生";
                } else if (splitChoice[0].contains("政")) {
                    keyword = keyword + "政";
                } else if (splitChoice[0].contains("地")) {
                    keyword = keyword + "地";
                }

                if (splitChoice[1].contains("化")) {
                    keyword = keyword + "化";
                } else if (splitChoice[1].contains("生")) {
                    keyword = keyword + "生";
                } else if (splitChoice[1].contains("政")) {
                    keyword = keyword + "政";
                } else if (splitChoice[1].contains("地")) {
                    keyword = keyword + "地";
                }
            }

            return keyword;
        } else {
            // 没有则什么都不显示
            return "";
        }
    }
    public static String formatRiskLabel(String str) {
        if (str == null) {
            return "";
        }
        // The number before the first % is parsed, and a non-numeric prefix throws
        // NumberFormatException. The thresholds are strict: 85% gives 保, 80% gives 稳, 50% gives 冲
        // and 20% gives 难.
        int per = Integer.parseInt(str.split("%")[0]);
        if (per > 80) {
            return "保  " + str;
        } else if (per > 50) {
            return "稳  " + str;
        } else if (per > 20) {
            return "冲  " + str;
        }
        return "难  " + str;
    }


    /**
     * Returns true if the string is null or 0-length.
     *
     * @param str the string to be examined
     * @return true if str is null or zero length
     */
    public static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0){
            return true;
        }else {
            return false;
        }
    }

}
