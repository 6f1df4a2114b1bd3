/*
 * Static helpers that turn numbers, timestamps and raw text into display strings: zero-padded
 * clocks, minute-rounded durations, distances in metres or kilometres, speeds, prices and byte
 * sizes, plus HTML parsing and small text and e-mail checks. The clock forms share formatClock and
 * appendTwoDigits for padding. Unit labels and the decimal separator come from the Resources
 * passed in, looked up by StringResources ids. The Spannable variants lay out number, space and
 * unit the same way, then mark the unit or trailing marker with RelativeSizeSpan (and, for speeds,
 * StyleSpan) so it can be drawn smaller. The optional narrow space is character 8202, and the only
 * shared state is TIMESTAMP_FORMAT.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.resources.StringResources;

public final class FormatUtils {
    /**
     * Fixed pattern with milliseconds in the default locale; SimpleDateFormat keeps working state
     * in the instance, so concurrent use from several threads needs outside synchronisation.
     */
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * Splits a minute count into hours and minutes, each padded to at least two digits: 125 gives
     * "02:05" and 1500 gives "25:00", since hours are not wrapped at 24. Negative input is written
     * without padding. The builder is returned so callers such as formatMmSs can keep appending.
     */
    public static StringBuilder formatClock(int minutes) {
        StringBuilder sb = new StringBuilder();
        if (minutes / 60 >= 0 && minutes / 60 < 10) {
            sb.append('0');
        }
        sb.append(minutes / 60);
        sb.append(':');
        return appendTwoDigits(sb, minutes % 60);
    }

    /**
     * Blank means null, empty, or only characters that String.trim removes (code points up to the
     * space character), so "  \t" counts as blank.
     */
    public static boolean isBlankText(CharSequence string) {
        return string == null || string.toString().trim().length() == 0;
    }

    /**
     * Pads only values 0 to 9: 7 gives "07", 42 stays "42", and negative or three-digit values are
     * appended unchanged. The same builder is returned for chaining.
     */
    public static StringBuilder appendTwoDigits(StringBuilder sb, int digits) {
        if (digits >= 0 && digits < 10) {
            sb.append('0');
        }
        sb.append(digits);
        return sb;
    }

    // Simple e-mail check: '@' must exist and not be first, a '.' must follow it and no '.' may adjoin the '@'.
    public static boolean isValidEmail(String email) {
        if (email == null) return false;
        if (email.equals("")) return false;
        int indexAt = email.indexOf('@');
        if (indexAt == -1) return false;
        if (indexAt == 0) return false;
        int indexDot = email.lastIndexOf('.');
        if (indexDot == -1) return false;
        //at least one dot after @
        if (!(indexDot >= indexAt)) return false;
        if ((email.length() <= indexAt + 1)) {
            return true;
        } else if (email.charAt(indexAt + 1) == '.' || email.charAt(indexAt - 1) == '.') {
            return false;
        }
        return true;
    }

    /**
     * True only when the string has exactly amount characters and each is a Character.isDigit
     * digit: ("0123", 4) is true, ("123", 4) is false. isDigit also accepts non-ASCII decimal
     * digits.
     */
    public static boolean isDigits(String string, int amount) {
        if (string == null) return false;
        if (string.length() != amount) return false;
        for (int i = 0; i < amount; i++) {
            if (!Character.isDigit(string.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Puts subdomain just before the last dot-separated label: ("a.b.c", "x") gives "a.b.x.c" and
     * ("c", "x") gives "x.c". String.split drops trailing empty pieces, so a trailing dot in
     * domain is lost.
     */
    public static String insertSubdomain(String domain, String subdomain) {
        String[] dots = domain.split("\\.");
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < dots.length; i++) {
            if (i < dots.length - 1) {
                result.append(dots[i]);
                result.append(".");
            } else {
                result.append(subdomain);
                result.append(".");
                result.append(dots[dots.length - 1]);
            }
        }
        return result.toString();
    }

    /**
     * Uses an ordinary space and no single-minute substitution, so 3725 seconds reads as 1 hour
     * and 2 minutes with the labels from resources.
     */
    public static String formatDuration(long seconds, Resources resources) {
        return formatDurationText(seconds, resources, false, false);
    }

    /**
     * Blank input skips parsing and is wrapped as it is; otherwise legacy mode is chosen on
     * Android N and later, matching the single-argument call used on older versions.
     */
    public static Spanned fromHtml(String text) {
        if (isBlankText(text)) {
            return new SpannableString(text);
        } else {
            return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(text);
        }
    }

    /**
     * Parses the markup as fromHtml does and keeps only the plain text, so tags go and entities
     * are decoded; blank input, null included, is returned unchanged.
     */
    public static String stripHtml(String text) {
        if (isBlankText(text)) {
            return text;
        } else {
            Spanned first = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(text);
            return first.toString();
        }
    }

    /**
     * Uses the default locale's SHORT time style, so whether an AM/PM marker appears is decided by
     * that locale.
     */
    public static String formatTime(long timestamp) {
        return SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT).format(new Date(timestamp));
    }

    /**
     * With is24Format false the locale's short style decides, and some locales already use a
     * 24-hour clock there.
     */
    public static String formatTimeShort(long timestamp, boolean is24Format) {
        //kk:mm gives a 24-hour clock
        return is24Format ? DateFormat.format("kk:mm", new Date(timestamp)).toString() : formatTime(timestamp);
    }

    /**
     * In 12-hour mode the last three characters are shrunk by resizeRatio; for a locale that ends
     * the time with a space and a two-letter marker, as in "9:05 PM", those are the separator and
     * the marker.
     */
    public static SpannableString formatTimeSpanned(long timestamp, boolean is24Format, boolean showSpaceAsThin, float resizeRatio) {
        SpannableString spanned;
        if (is24Format) {
            //kk:mm gives a 24-hour clock
            spanned = new SpannableString(DateFormat.format("kk:mm", new Date(timestamp)).toString());
        } else {
            String text = formatTime(timestamp);
            if (showSpaceAsThin) {
                // Each plain space becomes character 8202, one character for one, so the resized
                // tail still starts three from the end.
                text = text.replace(' ', (char) 8202);
            }
            spanned = new SpannableString(text);
            // The length check keeps the span start, length minus 3, from going negative on very
            // short text.
            if (spanned.length() > 2) {
                spanned.setSpan(new RelativeSizeSpan(resizeRatio), spanned.length() - 3, spanned.length(), 0);
            }
        }
        return spanned;
    }

    /**
     * Medium date style followed by a short time, both in the default locale.
     */
    public static String formatDateTime(Date timestamp) {
        return SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.MEDIUM, SimpleDateFormat.SHORT).format(timestamp);
    }

    /**
     * In 24-hour mode the date and the time are built separately, so the time part ignores the
     * locale's clock style; otherwise formatDateTime is used as it is.
     */
    public static String formatDateTimeShort(Date timestamp, boolean is24Format) {
        //kk:mm gives a 24-hour clock
        return is24Format ? SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM).format(timestamp) + " " + DateFormat.format("kk:mm", timestamp).toString() : formatDateTime(timestamp);
    }

    public static String nullToEmpty(String s) {
        if (s == null) {
            return "";
        }
        return s;
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean isNotBlank(CharSequence str) {
        return !isBlankText(str);
    }

    /**
     * Every piece between separators, empty ones included: "a,,b," gives "a", "", "b", "".
     */
    public static String[] split(String text, char separator) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        int end;
        // Unlike String.split, no regex is involved and trailing empty pieces are kept; an empty
        // text gives one empty piece, and text must not be null.
        while ((end = text.indexOf(separator, start)) >= 0) {
            parts.add(text.substring(start, end));
            start = end + 1;
        }
        // The piece after the last separator is always added, which is why a trailing separator
        // yields a final empty string.
        parts.add(text.substring(start));
        return parts.toArray(new String[parts.size()]);
    }

    /**
     * Formats with the configuration's primary locale instead of the JVM default; before Android N
     * the single legacy locale field is read.
     */
    public static String format2(Context context, String format, Object... args) {
        Locale currentLocale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? context.getResources().getConfiguration().getLocales().get(0) : context.getResources().getConfiguration().locale;
        return String.format(currentLocale, format, args);
    }

    public static String formatCurrency(float value, Resources resources) {
        return formatCurrencyWithSpace(value, resources, false);
    }

    /**
     * Two decimals, then a plain space or character 8202, then the currency label from
     * StringResources.pln: 12.5 gives "12.50" and the label. The number uses the default locale,
     * so the decimal mark follows the device setting.
     */
    @SuppressLint("DefaultLocale")
    public static String formatCurrencyWithSpace(float value, Resources resources, boolean userThinSpace) {
        StringBuilder result = new StringBuilder();
        result.append(String.format("%.02f", value)).append(userThinSpace ? (char) 8202 : ' ');
        result.append(resources.getString(StringResources.pln));
        return result.toString();
    }

    /**
     * Rounds seconds to whole minutes and formats them as HH:MM.
     */
    public static String formatRoundedClock(int seconds) {
        // Adding 30 before dividing rounds half a minute up: 89 seconds becomes 1 minute, 90
        // becomes 2, and 5399 gives "01:30".
        return formatClock((seconds + 30) / 60).toString();
    }

    /**
     * Formats a duration given in seconds as HH:MM:SS.
     */
    public static String formatMmSs(int seconds) {
        // formatClock takes the whole minutes and yields HH:MM, then the leftover seconds are
        // appended padded: 3725 gives "01:02:05".
        StringBuilder sb = formatClock(seconds / 60);
        sb.append(':');
        return appendTwoDigits(sb, seconds % 60).toString();
    }

    /**
     * Switches from rounded metres to whole kilometres at 3 km.
     */
    public static String formatDistanceShort(double distanceKm, Resources resources) {
        return formatDistanceWithThreshold(distanceKm, resources, 3.0f);
    }

    /**
     * NaN and negative distances give an empty string. Below thresholdKm the distance is shown in
     * metres, rounded to a step that grows with size; at or above it the kilometre count is
     * truncated, so 3.9 gives "3" and the km label.
     */
    public static String formatDistanceWithThreshold(final double distanceKm, final Resources resources, final float thresholdKm) {
        if (Double.isNaN(distanceKm) || distanceKm < 0) {
            return "";
        }
        if (distanceKm < thresholdKm) {
            int metres = (int) (distanceKm * 1000.0);
            int precision;
            {
                // Bands are picked from the unrounded value: under 500 m a step of 10, under 1000
                // m a step of 50, otherwise 100. So 495 m rounds to 500 within the 10-metre band.
                if (metres < 500) {
                    precision = 10;
                } else if (metres < 1000) {
                    precision = 50;
                } else {
                    precision = 100;
                }
            }
            // Adding half a step and then cutting off the remainder rounds to the nearest step,
            // halves up: 734 m with step 50 becomes 759 and then 750.
            metres += precision / 2;
            metres -= metres % precision;
            return String.valueOf(metres) + ' ' + resources.getString(StringResources.metres_short);
        } else {
            return String.valueOf((int) distanceKm) + ' ' + resources.getString(StringResources.kilometres_short);
        }
    }

    /**
     * Rounds to whole metres first. Under 1000 m it prints metres with a trimmed unit label;
     * otherwise kilometres, with at most one decimal below 10 km and none from 10 km on. So 0.7344
     * gives 734 m, 2.345 gives 2, separator, 3 km, and 12.6 gives 13 km.
     */
    public static String formatDistance(final double distanceKm, final Resources resources) {
        String value;
        if (Double.isNaN(distanceKm) || distanceKm < 0) {
            value = "";
        } else {
            // Adding 0.5 before the int cast rounds halves up for non-negative values; 0.9996 km
            // becomes 1000 m and so takes the kilometre branch as "1 km".
            int metres = (int) (distanceKm * 1000 + .5);
            if (metres < 1000) {
                value = String.valueOf(metres) + ' ' + resources.getString(StringResources.metres_short).trim();
            } else {
                int km = metres / 1000;
                metres = metres % 1000;
                int rem;
                if (km < 10) {
                    // Rounds the leftover metres to tenths. Leftovers of 950 m or more give 10,
                    // which is carried into km, so 9.96 km prints as "10 km" rather than with a
                    // tenth of 10.
                    rem = (metres + 50) / 100;
                    if (rem == 10) {
                        rem = 0;
                        km += 1;
                    }
                } else {
                    // From 10 km the leftover metres only decide whether km rounds up, and no
                    // decimal is shown.
                    rem = (metres + 500) / 1000;
                    km += rem;
                    rem = 0;
                }
                StringBuilder sb = new StringBuilder();
                sb.append(km);
                // A zero tenth writes no separator, so 3.02 km prints as "3 km".
                if (rem > 0) {
                    while (rem % 10 == 0)
                        rem /= 10;
                    sb.append(resources.getString(StringResources.decimal_separator)).append(rem);
                }
                sb.append(' ');
                sb.append(resources.getString(StringResources.kilometres_short));
                value = sb.toString();
            }
        }
        return value;
    }

    /**
     * Rounding is left to ViewUtils.roundDistance, but the unit is chosen from the unrounded
     * metres: up to and including 1000 m stays in metres, and anything above is divided by 1000
     * and rounded to whole kilometres. The size span starts right after the number, so it covers
     * the space and the unit label. NaN or negative input gives an empty span.
     */
    public static SpannableString formatDistanceSpanned(double distanceKm, Resources resources, boolean showSpaceAsThin, float resizeRatio) {
        SpannableString result;
        if (Double.isNaN(distanceKm) || distanceKm < 0) {
            result = new SpannableString("");
        } else {
            char space = showSpaceAsThin ? (char) 8202 : ' ';
            double distM = distanceKm * 1000.0;
            double distMRound = ViewUtils.roundDistance(distM);
            DistanceUnit distanceUnit = distM <= 1000.0 ? DistanceUnit.METRE : DistanceUnit.KILOMETRE;
            if (distanceUnit.equals(DistanceUnit.METRE)) {
                String distString = String.valueOf((int) distMRound);
                String distStringWithUnit = distString + space + resources.getString(StringResources.metres_short);
                result = new SpannableString(distStringWithUnit);
                result.setSpan(new RelativeSizeSpan(resizeRatio), distString.length(), result.length(), 0);
            } else if (distanceUnit.equals(DistanceUnit.KILOMETRE)) {
                String distString = String.valueOf(Math.round(distMRound / 1000.0));
                String distStringWithUnit = distString + space + resources.getString(StringResources.kilometres_short);
                result = new SpannableString(distStringWithUnit);
                result.setSpan(new RelativeSizeSpan(resizeRatio), distString.length(), result.length(), 0);
            } else result = new SpannableString("");
        }
        return result;
    }

    /**
     * The input is rounded to whole minutes by (ms + 30) / 60, so it is read as seconds: 3725
     * gives 1 hour 2 minutes, and 29 gives 0 minutes. Hours appear only when non-zero, and minutes
     * only when there are no hours or they are non-zero, so 7200 prints just the hour part and 0
     * prints "0" with the minute label. A negative value gets a '-' and is formatted by its
     * magnitude.
     */
    public static String formatDurationText(final long ms, final Resources resources, final boolean showSinglePartAsOneMinute, final boolean showSpaceAsThin) {
        int seconds = (int) ((ms + 30) / 60);
        StringBuilder sb = new StringBuilder();
        if (seconds < 0) {
            sb.append('-');
            seconds = -seconds;
        }
        char space = showSpaceAsThin ? (char) 8202 : ' ';
        int h = seconds / 60;
        int m = seconds % 60;
        if (h > 0) {
            sb.append(h).append(space).append(resources.getString(StringResources.hours_short));
        }
        if (h == 0 || m > 0) {
            // The gap between the hour and minute parts is always a plain space, even when
            // showSpaceAsThin is set.
            if (h > 0) sb.append(' ');
            sb.append(m).append(space).append(resources.getString(StringResources.minutes_short));
        }
        // A zero result is replaced by "1" and the minute label, dropping any '-' already written;
        // 20 seconds therefore reads as one minute.
        if (showSinglePartAsOneMinute && m == 0 && h == 0) {
            return "1" + space + resources.getString(StringResources.minutes_short);
        }
        return sb.toString();
    }

    /**
     * Builds the same text as formatDurationText, with the space and unit after each number shrunk
     * by resizeRatio; when both parts appear, the hour span also covers the space between them.
     */
    public static SpannableString formatDurationSpanned(final long ms, final Resources resources, final boolean showSinglePartAsOneMinute, final boolean showSpaceAsThin, float resizeRatio) {
        int seconds = (int) ((ms + 30) / 60);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (seconds < 0) {
            sb.append('-');
            seconds = -seconds;
        }
        char space = showSpaceAsThin ? (char) 8202 : ' ';
        int h = seconds / 60;
        int m = seconds % 60;
        if (h > 0) {
            final String chunk = String.valueOf(h);
            sb.append(chunk);
            {
                // resize hours unit
                int pos = sb.length();
                sb.append(space).append(resources.getString(StringResources.hours_short));
                if (m > 0)
                    sb.append(' ');
                sb.setSpan(new RelativeSizeSpan(resizeRatio), pos, sb.length(), 0);
            }
        }
        if (h == 0 || m > 0) {
            final String chunk = String.valueOf(m);
            sb.append(chunk);
            {
                //resize minutes unit
                int pos = sb.length();
                sb.append(space).append(resources.getString(StringResources.minutes_short));
                sb.setSpan(new RelativeSizeSpan(resizeRatio), pos, sb.length(), 0);
            }
        }
        if (showSinglePartAsOneMinute && m == 0 && h == 0) {
            String chunk = "1";
            // The builder is cleared and rebuilt so the text is exactly "1" and the minute unit,
            // and the span starts at index 1, right after the digit.
            sb.clear();
            sb.append(chunk).append(space).append(resources.getString(StringResources.minutes_short));
            sb.setSpan(new RelativeSizeSpan(resizeRatio), 1, sb.length(), 0);
        }
        return SpannableString.valueOf(sb);
    }

    /**
     * Groups digits in threes from the right by appending a space after each character whose
     * distance from the end is a multiple of three, the last one included: 1234567 gives "1 234
     * 567 " with a trailing space, and 42 gives "42 ". A null argument fails on unboxing.
     */
    public static String formatThousands(Integer i) {
        StringBuilder numberWithSpaces = new StringBuilder();
        String numberString = Integer.toString(i);

        for (int j = 1; j <= numberString.length(); j++) {
            numberWithSpaces.append(numberString.charAt(j - 1));
            if ((numberString.length() - j) % 3 == 0) {
                numberWithSpaces.append(' ');
            }
        }

        return numberWithSpaces.toString();
    }

    /**
     * The spans start one character past the number, skipping the space, so only the unit label is
     * resized and set to normal style; for speed 85 they run from index 3 to the end.
     */
    public static SpannableString formatSpeed(int speed, Resources resources, boolean showSpaceAsThin, float resizeRatio) {
        char space = showSpaceAsThin ? (char) 8202 : ' ';
        String value = "" + Integer.toString(speed);
        String unit = resources.getString(StringResources.km_per_h_short);
        String ret = value + space + unit;
        SpannableString result = new SpannableString(ret);
        result.setSpan(new RelativeSizeSpan(resizeRatio), value.length() + 1, result.length(), 0);
        result.setSpan(new StyleSpan(Typeface.NORMAL), value.length() + 1, result.length(), 0);
        return result;
    }

    /**
     * The unit goes on its own line after a newline, and both spans cover just the unit.
     */
    public static SpannableString formatSpeedMultiline(int speed, Resources resources, float resizeRatio) {
        String value = Integer.toString(speed) + "\n";
        String unit = resources.getString(StringResources.km_per_h_short);
        String ret = value + unit;
        SpannableString result = new SpannableString(ret);
        result.setSpan(new RelativeSizeSpan(resizeRatio), value.length(), result.length(), 0);
        result.setSpan(new StyleSpan(Typeface.NORMAL), value.length(), result.length(), 0);
        return result;
    }

    /**
     * Values under 1000 are written as whole bytes. Larger ones are divided by 1024 until under
     * 1000, then written with one decimal (two when under 100), a unit letter and 'B'. So 1500
     * gives "1", separator, "46KB", and 1000 gives "0", separator, "97KB", because the switch
     * happens at 1000 while the divisor is 1024.
     */
    public static StringBuilder appendHumanSize(StringBuilder sb, long size, String decimalSeparator) {
        if (size >= 1000L) {
            boolean twoDecimals = false;
            int unitIndex = 0;
            long remainder;
            // divide by 1024 until at most three digits are left, keeping the last remainder
            do {
                // The low ten bits are the remainder of the division by 1024; the one from the
                // last step becomes the fraction.
                remainder = 0x3FFL & size;
                size >>= 10;
                unitIndex++;
            } while (size >= 1000L && unitIndex < 6);
            sb.append(size);
            if (size < 1000L) {
                sb.append(decimalSeparator);
                if (size < 100L) {
                    twoDecimals = true;
                }
                // Multiplication binds before the shift, so this is remainder * 100 / 1024
                // truncated: a remainder of 476 gives 46. In two-decimal mode the result is then
                // padded to two digits.
                long fraction = (twoDecimals ? 100 : 10) * remainder >> 10;
                if (twoDecimals && fraction < 10L) {
                    sb.append('0');
                }
                sb.append(fraction);
            }
            // unitIndex counts the divisions, so 1 picks 'K' and 6 picks 'E'; the loop stops at 6
            // to stay inside the string.
            sb.append("KMGTPE".charAt(unitIndex - 1));
        } else {
            sb.append(size);
        }
        sb.append('B');
        return sb;
    }
}
