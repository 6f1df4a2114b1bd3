/*
 * Tracks a sticky movement type across calls from timestamped batches of detected activities,
 * changing the shared currentType only when recent batches agree strongly enough.
 * detectMovementType orders batches newest first and keeps those holding at least one activity
 * above its type's confidence threshold. The newest kept batch's most confident activity names the
 * candidate type. Agreement among up to nine older kept batches, found through
 * toMostConfidentActivities and mostConfidentActivity, decides whether to switch. Switching to
 * OTHER instead requires every batch of the whole input to point to OTHER.
 */
package g.a.vg.s2.movementdetection;

import app.model2.DetectedActivities;
import app.model2.DetectedActivity2;
import app.util.ViewUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class RecentActivityMovementDetector implements MovementDetector {
  /**
   * Starts as UNKNOWN and is returned unchanged whenever the evidence is too weak to switch.
   */
  public volatile MovementDetector.MovementType currentType = MovementDetector.MovementType.UNKNOWN;

  public MovementDetector.MovementType detectMovementType(List<? extends DetectedActivities> detectedActivities) {
    // newest entries first
    Iterable sortedDescending = (Iterable) CollectionsKt.sortedWith((Iterable) detectedActivities, (Comparator) (new Comparator() {
      public final int compare(Object left, Object right) {
        return ViewUtils.compareValues(((DetectedActivities) right).timestamp, ((DetectedActivities) left).timestamp);
      }
    }));
    ArrayList confidentEnough = new ArrayList<>();
    Iterator iterator = sortedDescending.iterator();
    int anyConfident;
    while (true) {
      boolean hasNext = iterator.hasNext();
      anyConfident = 0;
      if (!hasNext) {
        break;
      }
      Object element = iterator.next();
      DetectedActivities activities = (DetectedActivities) element;
      search: {
        // An empty batch skips the search, leaving anyConfident at 0, so it is never kept.
        if (!(activities instanceof Collection) || !activities.isEmpty()) {
          Iterator<DetectedActivity2> activityIterator = activities.iterator();
          int confidence;
          int threshold;
          // Stops at the first activity whose confidence is strictly above its threshold: an OTHER
          // activity needs 91 or more, any other type 81 or more.
          do {
            if (!activityIterator.hasNext()) {
              break search;
            }
            DetectedActivity2 activity = activityIterator.next();
            confidence = activity.confidence;
            int activityId = activity.activityId;
            MovementDetector.MovementType type = MovementDetector.MovementType.Companion.fromActivityId(activityId);
            switch (type) {
              case OTHER:
                threshold = 90;
                break;
              default:
                threshold = 80;
                break;
            }
          } while (confidence <= threshold);
          anyConfident = 1;
        }
      }
      if (anyConfident != 0) {
        confidentEnough.add(element);
      }
    }
    // Empty input or no confident batch leaves the type as it was.
    if (confidentEnough.isEmpty()) {
      return this.currentType;
    }
    // The newest kept batch is non-empty, and its most confident activity is used even if that
    // activity itself is below its own threshold, e.g. OTHER at 85 beside ON_FOOT at 81.
    DetectedActivity2 mostConfidentType = this.mostConfidentActivity((DetectedActivities) CollectionsKt.first(confidentEnough));
    MovementDetector.MovementType detectedType = MovementDetector.MovementType.Companion.fromActivityId(mostConfidentType != null && mostConfidentType.activityId != null ? mostConfidentType.activityId : -1);
    // A candidate equal to the current type is confirmed at once, with no agreement count.
    if (detectedType == this.currentType) {
      this.currentType = detectedType;
      return detectedType;
    }

    // Takes kept batches at positions 1 to 9, e.g. positions 1 to 9 of 15 kept batches; with only
    // one kept batch the list is empty and matches stays 1.
    Iterable recentProfile = (Iterable) this.toMostConfidentActivities(confidentEnough.subList(1, Math.min(confidentEnough.size(), 10)));

    // the newest entry itself counts as a match
    int matches = 1;
    Iterator profileIterator = recentProfile.iterator();

    while (profileIterator.hasNext()) {
      DetectedActivity2 activity = (DetectedActivity2) profileIterator.next();
      if (MovementDetector.MovementType.Companion.fromActivityId(activity.activityId.intValue()) == detectedType) {
        ++matches;
      }
    }
    // switching to OTHER needs every entry of the whole list to agree
    if (detectedType == MovementDetector.MovementType.OTHER && this.currentType != MovementDetector.MovementType.OTHER) {
      // Checks the entire input, not just kept batches or the first ten; batches with no activity
      // are dropped by toMostConfidentActivities.
      List<DetectedActivity2> moreRecentProfile = this.toMostConfidentActivities(detectedActivities);
      int allOther;
      if (moreRecentProfile.isEmpty()) {
        allOther = 1;
      } else {
        Iterator<DetectedActivity2> moreRecentIterator = moreRecentProfile.iterator();

        while (true) {
          if (!moreRecentIterator.hasNext()) {
            allOther = 1;
            break;
          }

          DetectedActivity2 activity = moreRecentIterator.next();
          boolean notOther = MovementDetector.MovementType.Companion.fromActivityId(activity.activityId.intValue()) != MovementDetector.MovementType.OTHER;
          if (notOther) {
            allOther = 0;
            break;
          }
        }
      }

      if (allOther != 0) {
        this.currentType = MovementDetector.MovementType.OTHER;
      }
      // On this path the match count is ignored, and the type changes only if every checked batch
      // agreed.
      return this.currentType;
    }

    // At this point detectedType differs from currentType and is not OTHER, so this gives 3 when
    // currentType is ON_FOOT, DRIVING or CYCLING and 2 when it is OTHER or UNKNOWN.
    int requiredMatchesPercentage = detectedType == MovementDetector.MovementType.OTHER && this.currentType != MovementDetector.MovementType.OTHER ? 6 : (detectedType == MovementDetector.MovementType.OTHER || this.currentType != MovementDetector.MovementType.OTHER && this.currentType != MovementDetector.MovementType.UNKNOWN ? 3 : 2);

    // 3 gives a bar of 6, so at least 7 of at most 10 entries must agree; 2 gives 4, so 5 are
    // needed. Example: currentType CYCLING, newest says DRIVING, and 6 of 7 older kept batches
    // agree, so matches is 7 and the type switches.
    if (matches > requiredMatchesPercentage * 10 / 5) {
      this.currentType = detectedType;
      return detectedType;
    } else {
      return this.currentType;
    }
  }

  /**
   * Maps each batch to its most confident activity in input order, dropping empty batches, so the
   * result can be shorter than the input.
   */
  public final List<DetectedActivity2> toMostConfidentActivities(List<? extends DetectedActivities> detectedActivities) {
    ArrayList withActivity = new ArrayList<>();
    Iterator<? extends DetectedActivities> iterator = detectedActivities.iterator();

    while (iterator.hasNext()) {
      DetectedActivities element = iterator.next();
      if (this.mostConfidentActivity(element) != null) {
        withActivity.add(element);
      }
    }
    ArrayList<DetectedActivity2> result = new ArrayList<>(ViewUtils.collectionSizeOrDefault((Iterable) withActivity, 10));
    Iterator itemIterator = withActivity.iterator();
    while (itemIterator.hasNext()) {
      DetectedActivity2 activity = this.mostConfidentActivity((DetectedActivities) itemIterator.next());
      if (activity == null) {
        Intrinsics.throwNpe();
      }
      result.add(activity);
    }

    return result;
  }

  /**
   * Returns null for an empty batch. Ties keep the earlier activity because only a strictly higher
   * confidence replaces the current maximum; for confidences 70, 90, 90 the second activity wins.
   */
  public final DetectedActivity2 mostConfidentActivity(DetectedActivities activities) {
    Iterator<DetectedActivity2> iterator = activities.iterator();
    Object maxElement;
    if (!iterator.hasNext()) {
      maxElement = null;
    } else {
      maxElement = iterator.next();
      if (iterator.hasNext()) {
        DetectedActivity2 first = (DetectedActivity2) maxElement;
        int maxValue = first.confidence;

        do {
          Object element = iterator.next();
          DetectedActivity2 activity = (DetectedActivity2) element;
          int value = activity.confidence;
          if (maxValue < value) {
            maxElement = element;
            maxValue = value;
          }
        } while (iterator.hasNext());
      }
    }
    return (DetectedActivity2) maxElement;
  }
}
