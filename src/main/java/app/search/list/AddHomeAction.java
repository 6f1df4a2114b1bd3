/*
 * Point action of type ADD_HOME that carries a begin and an end integer, both fixed when it is
 * constructed.
 */
package app.search.list;

public class AddHomeAction implements PointAction {

    public final int begin;
    public final int end;

    public AddHomeAction(int begin, int end) {
        this.begin = begin;
        this.end = end;
    }

    @Override
    public PointActionType getAction() {
        return PointActionType.ADD_HOME;
    }
}
