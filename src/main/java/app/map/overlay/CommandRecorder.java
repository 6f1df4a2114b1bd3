/*
 * Records addPath and flush calls as command objects in call order, so they can be replayed later
 * against another CommandSink by executing each command in turn. Path lists are kept by reference,
 * not copied.
 */
package app.map.overlay;

import java.util.ArrayList;
import java.util.List;

public class CommandRecorder implements CommandSink {

    public final List<Command> commands;

    public CommandRecorder() {
        commands = new ArrayList<Command>();
    }

    @Override
    public void addPath(List<IndexedPoint> path, float distance, byte flags, byte shapeFlags) {
        Command command = new QueuedCommand(path, distance, flags, shapeFlags);
        commands.add(command);
    }

    @Override
    public void flush() {
        // The same flush object is appended every time, since it carries no data.
        commands.add(FlushCommand.INSTANCE);
    }

    public static interface Command {

        void execute(CommandSink sink);
    }

    /**
     * Replays one addPath call with the same four values; the field named kind is passed back as
     * shapeFlags.
     */
    public static class QueuedCommand implements Command {

        public QueuedCommand(List<IndexedPoint> path, float distance, byte flags, byte kind) {
            this.points = path;
            this.distance = distance;
            this.flags = flags;
            this.kind = kind;
        }
        public final List<IndexedPoint> points;
        public final float distance;
        public final byte flags;
        public final byte kind;

        @Override
        public void execute(CommandSink sink) {
            sink.addPath(points, distance, flags, kind);
        }
    }

    public static class FlushCommand implements Command {

        /**
         * Stateless, so this one instance serves every recorder.
         */
        public static final Command INSTANCE = new FlushCommand();

        @Override
        public void execute(CommandSink sink) {
            sink.flush();
        }
    }
}
