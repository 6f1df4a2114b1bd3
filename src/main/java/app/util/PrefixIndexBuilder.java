package app.util;

import android.util.SparseIntArray;

import app.data.NameTree;
import app.data.Node;

/**
* Builds a prefix index for a {@link NameTree}: a node code without an entry
* gets the value stored for its nearest ancestor that has one.
*/
public class PrefixIndexBuilder extends SparseIntSource{
    public PrefixIndexBuilder(SparseIntArray prefixIndex, NameTree names){
        super(buildIndex(prefixIndex, names));
    }

    /**
     * Fills prefixIndex in place and returns that same array.
     */
    private static SparseIntArray buildIndex(SparseIntArray prefixIndex, NameTree names){
        for(int rootId : names.getRootIds()){
            fillIndexTable(names, rootId, 0, prefixIndex);
        }
        return prefixIndex;
    }



    public static void fillIndexTable(NameTree names, int nodeId, int level, SparseIntArray prefixIndex){

        Node node = names.levels[level][nodeId];
        int code = node.code;
        // Existing entries are never overwritten. Parents are visited before children, so a child
        // normally finds its value one step up. Without any ancestor entry, the code stays absent.
        if(prefixIndex.indexOfKey(code) < 0){
            int parentIndex = -1;
            do{
                node = node.parent;
                if(node == null) break;
                parentIndex = prefixIndex.indexOfKey(node.code);
            }while(parentIndex < 0);
            if(node != null){
                // valueAt is read before put runs, because put can shift positions in the array.
                prefixIndex.put(code, prefixIndex.valueAt(parentIndex));
            }
        }

        // apply recursively
        for(int childId : names.getChildIds(level, nodeId)){
            fillIndexTable(names, childId, level + 1, prefixIndex);
        }

    }

}
