/*
 * Builds the language choices for source and target pickers as display name and code pairs. Each
 * call returns a new mutable ArrayList, so callers may change it without touching later results.
 * When addAuto is true, an "auto" entry comes first and every other entry moves down one index.
 */
package app.scanner.files;

import java.util.ArrayList;
import java.util.List;

public class LanguageList {
    /**
     * Order is fixed: optional auto, then "zh" and "en", then the others. For example, "zh" is at
     * index 1 with addAuto and at index 0 without it.
     */
    public static List<LanguageItem> getSourceLanguages(boolean addAuto) {
        List<LanguageItem> list = new ArrayList<>();
        if (addAuto) {
            list.add(new LanguageItem("自动检测", "auto"));
        }
        list.add(new LanguageItem("中文", "zh"));
        list.add(new LanguageItem("英语", "en"));

        // 中国特色语言 + 常用国际语言缩写
        list.add(new LanguageItem("繁体中文", "cht"));
        list.add(new LanguageItem("粤语", "yue"));
        list.add(new LanguageItem("文言文", "wyw"));
        // Source codes differ from target codes for the same display name. Japanese is "jp" here
        // and "ja" in the target list, and "kor", "fra", "dan", "swe" and "rom" likewise differ. A
        // code from one list cannot be looked up in the other.
        list.add(new LanguageItem("日语", "jp"));
        list.add(new LanguageItem("韩语", "kor"));
        list.add(new LanguageItem("法语", "fra"));
        list.add(new LanguageItem("西班牙语", "spa"));
        list.add(new LanguageItem("泰语", "th"));
        list.add(new LanguageItem("阿拉伯语", "ara"));
        list.add(new LanguageItem("俄语", "ru"));
        list.add(new LanguageItem("葡萄牙语", "pt"));
        list.add(new LanguageItem("德语", "de"));
        list.add(new LanguageItem("意大利语", "it"));
        list.add(new LanguageItem("希腊语", "el"));
        list.add(new LanguageItem("荷兰语", "nl"));
        list.add(new LanguageItem("波兰语", "pl"));
        list.add(new LanguageItem("保加利亚语", "bul"));
        list.add(new LanguageItem("爱沙尼亚语", "est"));
        list.add(new LanguageItem("丹麦语", "dan"));
        list.add(new LanguageItem("芬兰语", "fin"));
        list.add(new LanguageItem("捷克语", "cs"));
        list.add(new LanguageItem("罗马尼亚语", "rom"));
        list.add(new LanguageItem("斯洛文尼亚语", "slo"));
        list.add(new LanguageItem("瑞典语", "swe"));
        list.add(new LanguageItem("匈牙利语", "hu"));
        list.add(new LanguageItem("越南语", "vie"));

        return list;
    }

    /**
     * Shares only some entries with the source list. It has "ms", "id" and "tr", which the source
     * list lacks, and it has no "cht", "yue" or "wyw".
     */
    public static List<LanguageItem> getTargetLanguages(boolean addAuto) {
        List<LanguageItem> list = new ArrayList<>();

        if (addAuto) list.add(new LanguageItem("自动检测", "auto"));
        list.add(new LanguageItem("中文", "zh"));
        list.add(new LanguageItem("英语", "en"));
        list.add(new LanguageItem("日语", "ja"));
        list.add(new LanguageItem("韩语", "ko"));
        list.add(new LanguageItem("法语", "fr"));
        list.add(new LanguageItem("俄语", "ru"));
        list.add(new LanguageItem("葡萄牙语", "pt"));
        list.add(new LanguageItem("德语", "de"));
        list.add(new LanguageItem("意大利语", "it"));
        list.add(new LanguageItem("丹麦语", "da"));
        list.add(new LanguageItem("荷兰语", "nl"));
        list.add(new LanguageItem("马来语", "ms"));
        list.add(new LanguageItem("瑞典语", "sv"));
        list.add(new LanguageItem("印尼语", "id"));
        list.add(new LanguageItem("波兰语", "pl"));
        list.add(new LanguageItem("罗马尼亚语", "ro"));
        list.add(new LanguageItem("土耳其语", "tr"));
        list.add(new LanguageItem("希腊语", "el"));
        list.add(new LanguageItem("匈牙利语", "hu"));
        return list;
    }

    /**
     * Plain holder with public mutable fields and no equals override, so two items with the same
     * code compare as different objects.
     */
    public static class LanguageItem {
        public String displayName;
        public String code;

        public LanguageItem(String displayName, String code) {
            this.displayName = displayName;
            this.code = code;
        }
    }
}
