package app.render;

import android.util.Pair;

import app.geo2.Coordinate;
import app.ui.balloon.contract.Foldable;
import app.ui.balloon.contract.Renderable;
import app.ui.balloon.contract.Visual;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Looks for each badge best place to locate without graphic overlap and outside main route.
 */
public class OcclusionResolver implements Visual {

    /**
     * The three comparators are applied in sequence in step 5.
     */
    public final OcclusionIndex occlusionIndex = new OcclusionIndex();
    public final LeftEdgeComparator sortKeyA = new LeftEdgeComparator();
    public final SortKeyComparator sortKeyB = new SortKeyComparator();

    public OcclusionResolver() {
    }

    /**
     * For each decorable (keys) takes corner candidates with corresponding (cross-reference keys)
     * visibility information and selects a corner for it.
     */
    public void resolve(Map<Renderable, Map<Corner, VisibilityInfo>> occlusionMap) {
        // 1. Reset corners of candidates without a valid position
        for (Renderable key : occlusionMap.keySet()) {
            HazeInstance p = (HazeInstance) key;
            if (p.state == PositionState.VALID_POSITION) {
                // keeps its corner
            }
            else {
                p.variant = null;
            }
        }
        // 2. Collect all candidates
        List<Pair<Renderable, Map<Corner, VisibilityInfo>>> occlusionPriorList = new ArrayList<>();
        for (Map.Entry<Renderable, Map<Corner, VisibilityInfo>> entry : occlusionMap.entrySet()) {
            Renderable model = entry.getKey();
            Map<Corner, VisibilityInfo> options = entry.getValue();
            occlusionPriorList.add(new Pair<>(model, options));
        }
        // 3. Candidates with a valid position that are occluded mark their occluders
        for (Pair<Renderable, Map<Corner, VisibilityInfo>> entry : occlusionPriorList) {
            Renderable renderable = entry.first;
            Map<Corner, VisibilityInfo> visibilityInfo = entry.second;
            HazeInstance p = (HazeInstance) renderable;
            if (p.state == PositionState.VALID_POSITION) {
                // A placed candidate's map must hold its current corner. Otherwise info is null
                // and the next line throws.
                VisibilityInfo info = visibilityInfo.get(p.variant);

                if (info.occluded) {
                    // mark its occluders as occluding others
                    markOccluders(info, occlusionPriorList);

                }
            }
        }

        // 4. Give the other candidates the first fully free corner
        for (Pair<Renderable, Map<Corner, VisibilityInfo>> entry : occlusionPriorList) {
            Renderable owner = entry.first;
            Map<Corner, VisibilityInfo> values = entry.second;

            HazeInstance p = (HazeInstance) owner;
            if (p.state != PositionState.VALID_POSITION) {
                // process candidate
                for (Map.Entry<Corner, VisibilityInfo> ci : values.entrySet()) {
                    Corner position = ci.getKey();
                    VisibilityInfo info = ci.getValue();

                    if (!info.occluded && !info.outsideViewport &&
                            !info.isOccludingOthers() && !info.occludingMainRoute) {
                        // use that and stop placement
                        p.variant = position;
                        break;
                    }
                }

            }

        }

        // 5. Order the candidates before placing the undecided ones
        Collections.sort(occlusionPriorList, occlusionIndex);

        Collections.sort((List) occlusionPriorList, sortKeyA);

        Collections.sort(occlusionPriorList, sortKeyB);

        // 6. Find position for undecided candidates
        for (Pair<Renderable, Map<Corner, VisibilityInfo>> entry : occlusionPriorList) {
            Renderable model = entry.first;
            Map<Corner, VisibilityInfo> visibilityInfo = entry.second;

            HazeInstance p = (HazeInstance) model;
            if (p.variant == null) {
                // find new position
                List<Map.Entry<Corner, VisibilityInfo>> entries = new ArrayList<>(visibilityInfo.entrySet());
                Collections.sort(entries, new EntryComparator());

                for (Map.Entry<Corner, VisibilityInfo> ci : entries) {
                    Corner position = ci.getKey();
                    VisibilityInfo info = ci.getValue();

                    // Unlike step 4, an occluded corner is accepted here. A candidate with no
                    // usable corner keeps a null corner.
                    if (!info.outsideViewport && !info.isOccludingOthers() && !info.occludingMainRoute) {
                        // take the first usable corner in sorted order
                        p.variant = position;

                        if (info.occluded) {
                            // mark its occluders as occluding others
                            markOccluders(info, occlusionPriorList);
                        }

                        break;

                    }
                }
            }

        }

    }

    /**
     * Each occluder is matched to the first candidate whose position is the same object as its
     * pinpoint. Occluders with no match are ignored. info.occluders must be non-null, and the
     * matched map must hold the occluder's corner.
     */
    public final void markOccluders(VisibilityInfo info, List<Pair<Renderable, Map<Corner, VisibilityInfo>>> list) {
        for (Foldable occluder : info.occluders) {
            Coordinate pinpoint = ((Occluder) occluder).pinpoint;
            Corner position = ((Occluder) occluder).variant;
            for (Pair<Renderable, Map<Corner, VisibilityInfo>> e : list) {
                Renderable draw = e.first;
                Map<Corner, VisibilityInfo> ci = e.second;
                HazeInstance p = (HazeInstance) draw;
                // This is an identity comparison, so equal but distinct coordinates do not match.
                if (p.pinpoint == pinpoint) {
                    ci.get(position).occludingOthers = true;
                    break;
                }
            }
        }
    }


}
