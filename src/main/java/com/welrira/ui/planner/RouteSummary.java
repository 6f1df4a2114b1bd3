/*
 * Condenses a RouteData and its RouteDeclaration into a Parcelable snapshot for the planner. The
 * first constructor copies the route fields and counts entries per category from the decoded
 * category data. It then walks the segments to collect street names, the first street start time
 * and a change count, and takes the delay from the declaration's measure when that measure is a
 * DelayMeasure. writeToParcel and the Parcel constructor must handle the fields in the same order
 * for the snapshot to survive being passed between components.
 */
package com.welrira.ui.planner;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrira.protocol.model.route.CategoryList;
import com.welrira.protocol.model.route.DataDecoder;
import com.welrira.protocol.model.route.DelayMeasure;
import com.welrira.protocol.model.route.RouteData;
import com.welrira.protocol.model.route.RouteDeclaration;
import com.welrira.protocol.model.route.RouteMeasure;
import com.welrira.protocol.model.route.SectionDetails;
import com.welrira.protocol.model.route.StreetSection;
import com.welrira.utils.TimeFormatter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RouteSummary implements Parcelable {
    public static final Parcelable.Creator CREATOR = new RouteSummaryCreator();

    private final String name;
    private final int sections;
    private final double length;
    private final long durationSeconds;
    private final String label;
    private final String title;
    private final Float rangeStart;
    private final Float rangeEnd;
    /**
     * Maps each category to its number of occurrences, in first-seen order; keys and values are
     * Integer.
     */
    private final Map counts;
    private final Long startTime;
    private final Integer changeCount;
    /**
     * Distinct non-null street names, in route order.
     */
    private final List streets;
    private final Integer delay;

    public RouteSummary(RouteData route, RouteDeclaration declaration) {
        this.name = route.getName();
        this.sections = route.getSections();
        this.length = route.getLength();
        this.durationSeconds = route.getDurationSeconds();
        this.label = route.getLabel();
        this.title = route.getTitle();
        this.rangeStart = route.getRangeStart();
        this.rangeEnd = route.getRangeEnd();
        this.counts = buildCounts(route);

        int changeCount = 0;
        Long startTime = null;
        this.streets = new ArrayList<String>();
        for (int i = 0; i < route.getSegmentCount(); i++) {
            SectionDetails sectionGeometry = route.getSegment(i).getDetails();
            // Only street sections feed streets, startTime and changeCount; other segment details
            // are skipped.
            if (sectionGeometry instanceof StreetSection) {
                StreetSection section = (StreetSection)sectionGeometry;
                String streetName = section.getStreetName();
                // Null names are skipped, and each name is listed once even if it comes up again
                // on later sections.
                if (!streets.contains(streetName) && streetName != null) {
                    streets.add(streetName);
                }

                // startTime comes from the first street section and stays null when the route has
                // none.
                if (startTime == null) {
                    startTime = section.getStart().getTime();
                }
                // Each street section whose type is not 6 counts as a change, so three such
                // sections give changeCount 3.
                if (section.getType() != 6) {
                    ++changeCount;
                }
            }
        }

        RouteMeasure measure = declaration.getMeasure();
        Integer delay = measure instanceof DelayMeasure ? ((DelayMeasure)measure).getDelay() : null;

        this.startTime = startTime;
        this.changeCount = changeCount;
        this.delay = delay;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every field after the change.
     */
    protected RouteSummary(Parcel in) {
        this.name = in.readString();
        this.sections = in.readInt();
        this.length = in.readDouble();
        this.durationSeconds = in.readLong();
        this.label = in.readString();
        this.title = in.readString();
        this.rangeStart = (Float)in.readValue(null);
        this.rangeEnd = (Float)in.readValue(null);
        // Reads two arrays in turn, keys then values, matching writeToParcel.
        this.counts = buildCountMap(in.createIntArray(), in.createIntArray());
        this.streets = in.createStringArrayList();
        this.startTime = (Long)in.readValue(null);
        this.changeCount = (Integer)in.readValue(null);
        this.delay = (Integer)in.readValue(null);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.sections);
        dest.writeDouble(this.length);
        dest.writeLong(this.durationSeconds);
        dest.writeString(this.label);
        dest.writeString(this.title);
        dest.writeValue(this.rangeStart);
        dest.writeValue(this.rangeEnd);

        // The count map is written as two parallel arrays of keys and values
        int size = this.counts.size();
        int[] keys = new int[size];
        int[] values = new int[size];
        int i = 0;
        // One pass over the LinkedHashMap fills both arrays, keeping keys[i] and values[i] paired
        // and the categories in their original order.
        for (Map.Entry entry : (Set<Map.Entry>) this.counts.entrySet()) {
            keys[i] = (int)entry.getKey();
            values[i] = (int)entry.getValue();
            ++i;
        }

        dest.writeIntArray(keys);
        dest.writeIntArray(values);
        dest.writeStringList(this.streets);
        dest.writeValue(this.startTime);
        dest.writeValue(this.changeCount);
        dest.writeValue(this.delay);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private static Map buildCounts(RouteData data) {
        Map items = new LinkedHashMap();
        // A null decode result gives an empty map.
        CategoryList streamData = (CategoryList) DataDecoder.decode(data.getCategoryData());
        if (streamData != null) {
            for (int i = 0; i < streamData.size(); ++i) {
                int category = streamData.get(i).getCategory();
                // Categories 2, 5, 2 give {2=2, 5=1}.
                int count = items.containsKey(category) ? (int)items.get(category) : 0;
                items.put(category, count + 1);
            }
        }
        return items;
    }

    private static Map buildCountMap(int[] keys, int[] values) {
        Map items = new LinkedHashMap();
        // Expects both arrays to have the same length, as writeToParcel produces them.
        for (int i = 0; i < keys.length; ++i) {
            items.put(keys[i], values[i]);
        }
        return items;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Float getRangeStart() {
        return this.rangeStart;
    }

    public final Map getCounts() {
        return this.counts;
    }

    public final Integer getChangeCount() {
        return this.changeCount;
    }

    public final String getLabel() {
        return this.label;
    }

    public final Float getRangeEnd() {
        return this.rangeEnd;
    }

    public final String getDurationText() {
        return TimeFormatter.formatDuration((int)this.durationSeconds);
    }

    public final double getLength() {
        return this.length;
    }

    public final int getSections() {
        return this.sections;
    }

    public final Integer getStreetCount() {
        int size = this.streets.size();
        // Three streets give 2, while one or no street gives null.
        Integer count = size > 1 ? size - 1 : null;
        return count;
    }

    public final String formatLabel(int routeType) {
        String label;
        switch (routeType) {
            // Type 3 shows a start - end clock range instead of the stored label and needs a
            // non-null startTime. A start of 1,000,000 ms with a 600 s duration ends at 1,600,000
            // ms.
            case 3:
                Long startTime = this.startTime;
                String startText = TimeFormatter.formatTime(startTime.longValue());
                // durationSeconds is converted to milliseconds before it is added.
                long endSeconds = startTime.longValue() + this.durationSeconds * 1000L;
                label = startText + " - " + TimeFormatter.formatTime(endSeconds);
                break;
            default:
                label = this.label;
        }
        return label;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getDelay() {
        return this.delay;
    }
}
