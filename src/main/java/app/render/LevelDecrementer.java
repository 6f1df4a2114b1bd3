/*
 * Task whose run builds a new QuadNode from the stored source, level and children, with depth
 * lowered by one, and stores it as the target's right child.
 */
package app.render;

import app.ui.balloon.contract.Source;
import g.a.tf.model.binary.Extent;

import java.util.List;

public class LevelDecrementer extends VoidTask {
    public final QuadNode target;
    public final Source source;
    public final int level;
    public final List children;
    public final int depth;
    public final int maxDepth;


    public LevelDecrementer(QuadNode targetNode, Source factory, int depth, List points, int index, int limit) {
        this.target = targetNode;
        this.source = factory;
        // The depth argument is kept as level, and the index argument as depth.
        this.level = depth;
        this.children = points;
        this.depth = index;
        this.maxDepth = limit;
    }

    @Override
    public void run() {
        target.right = new QuadNode(source, level, children, depth - 1, maxDepth, new Extent.PointFactory());
    }
}
