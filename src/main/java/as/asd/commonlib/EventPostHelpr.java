/*
 * Static helpers that send analytics to Crashlytics and its Answers event API. postCrash reports a
 * caught throwable. Every postEvent overload ends in a custom event with one attribute. The
 * overloads without an explicit key use the attribute name Chinese or English, chosen by
 * TCommUtil.WTIsSimpleChinese, and pass the given name as its value. The content, search and
 * custom logging methods wrap each Answers call in a try/catch that prints the stack trace, so an
 * analytics failure does not reach the caller.
 */
package as.asd.commonlib;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.SearchEvent;

public class EventPostHelpr {

    public static void postCrash(Throwable ex) {
        // Unlike the methods below, this call has no try/catch, so anything Crashlytics throws
        // reaches the caller.
        Crashlytics.logException(ex);
    }


    public static void postEvent(String postname, String name) {
        // Example: on a device where WTIsSimpleChinese returns false, postEvent("Share", "photo")
        // logs event Share with attribute English = photo.
        String key = "Chinese";
        if (!TCommUtil.WTIsSimpleChinese()) {
            key = "English";

        }

        EventPostHelpr.logFabricEvent(postname, key, name);
    }

    public static void postEvent(Context context, String postname, String name) {
        String key = "Chinese";
        if (!TCommUtil.WTIsSimpleChinese()) {
            key = "English";

        }

        EventPostHelpr.logFabricEvent(postname, key, name);
    }


    public static void postEvent(Context context, String postname, String key, String value) {
        // Here the caller supplies the attribute name directly instead of the language-based key.
        EventPostHelpr.logFabricEvent(postname, key, value);
    }

    public static void postEvent(String postname, String key, String value) {
        EventPostHelpr.logFabricEvent(postname, key, value);

    }

    /**
     * 追踪内容访问
     *
     * @param contentName 内容名称
     * @param contentId   内容唯一标识
     */

    public static void logFabricContentEvent(String contentName, String contentType, String contentId) {
        try {
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentId(contentId)
                    .putContentName(contentName)
                    .putContentType(contentType));
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 追踪搜索事件
     *
     * @param eventName 搜索名称
     */
    public static void logFabricSearchEvent(String eventName) {
        try {
            Answers.getInstance().logSearch(new SearchEvent()
                    .putQuery(eventName));
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 自定义事件
     *
     * @param eventName 事件名称
     */
    private static void logFabricEvent(String eventName) {
        try {
            Answers.getInstance().logCustom(new CustomEvent(eventName));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * @param eventName     事件名称
     * @param attributeName 属性名称
     * @param attributeVale 属性值
     */
    private static void logFabricEvent(String eventName, String attributeName, String attributeVale) {
        try {
            // Each event carries exactly one custom attribute, built from the attribute name and
            // value given.
            Answers.getInstance().logCustom(new CustomEvent(eventName)
                    .putCustomAttribute(attributeName, attributeVale));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
