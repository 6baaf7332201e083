/*
 * Picks and queries the app's display language. initAppLanguage builds a context whose resources
 * use the system locale if its language is in the supported list, and the given fallback
 * otherwise. The getters read the first locale of a context's configuration, or the system's when
 * the context is null. getStringInLanguage loads one string through a temporary configuration
 * context.
 */
package cn.briretix.yxt.util.system;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import cn.briretix.yxt.util.app.YxtAppUtil;

/**
 * The app's language: the system language when the app has it, else a fallback.
 */
public class LanguageUtil {

    private static final List<String> SUPPORTED = Arrays.asList("zh", "en", "ja", "ko", "de", "ru");

    /** A context whose resources use the system language, or defaultLanguage when it is not supported. */
    public static Context initAppLanguage(Context context, String defaultLanguage) {
        String language = Locale.getDefault().getLanguage();
        // Only the language is compared: zh-TW matches "zh" and keeps the whole default locale,
        // region included, while fr falls back to defaultLanguage.
        Locale locale = SUPPORTED.contains(language) ? Locale.getDefault() : new Locale(defaultLanguage);
        // The configuration is copied so the passed context's own configuration is left unchanged.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        config.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(config);
    }

    public static String getCurrentLanguage(Context context) {
        Configuration config = (context == null ? Resources.getSystem() : context.getResources()).getConfiguration();
        return config.getLocales().get(0).getLanguage();
    }

    public static boolean isEnglish(Context context) {
        return TextUtils.equals("en", getCurrentLanguage(context));
    }

    public static boolean isGerman(Context context) {
        return TextUtils.equals("de", getCurrentLanguage(context));
    }

    public static boolean isSimpleChinese(Context context) {
        Locale locale = (context == null ? Resources.getSystem() : context.getResources())
                .getConfiguration().getLocales().get(0);
        // Traditional Chinese is excluded by region (TW, HK) or by the Hant script, so only zh-CN
        // or plain zh pass.
        return "zh".equals(locale.getLanguage()) && !"TW".equals(locale.getCountry())
                && !"HK".equals(locale.getCountry()) && !"Hant".equals(locale.getScript());
    }

    /** The string resId in the given language, whatever the current one is. */
    public static String getStringInLanguage(int resId, String language) {
        Context context = YxtAppUtil.getContext();
        Configuration config = new Configuration(context.getResources().getConfiguration());
        // Only the language is set, so resources resolve as for that language, falling back to the
        // default resources when the app lacks them.
        config.setLocale(new Locale(language));
        return context.createConfigurationContext(config).getString(resId);
    }
}
