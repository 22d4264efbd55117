/*
 * Routes static log calls through one broadcasting LogTree, which forwards each call to every tree
 * in the shared trees array. The array starts empty, so every log call does nothing until code in
 * this package assigns a non-empty array to trees. Each forwarding method reads trees once and
 * loops over that local copy, so an array swapped in mid-call does not change which trees receive
 * that call.
 */
package logging;

import java.util.ArrayList;

public final class Logger {

    private static final Logger.LogTree[] EMPTY_TREES;
    /**
     * Volatile so a newly assigned array is visible to every thread; the broadcast tree reads it
     * once per call.
     */
    static volatile Logger.LogTree[] trees;
    private static final Logger.LogTree broadcastTree;

    /**
     * Message and args are passed through unformatted; each tree decides how to combine them.
     */
    public static void logDebug(String message, Object... args) {
        broadcastTree.logDebug(message, args);
    }

    public static void logInfo(String message, Object... args) {
        broadcastTree.logInfo(message, args);
    }

    public static void logWarning(String message, Object... args) {
        broadcastTree.logWarning(message, args);
    }

    /**
     * Errors carry only the throwable, with no message or arguments.
     */
    public static void logError(Throwable throwable) {
        broadcastTree.logError(throwable);
    }

    static {
        // A shared zero-length array lets the forwarding loops run zero times instead of needing
        // null checks.
        EMPTY_TREES = new Logger.LogTree[0];
        new ArrayList<>();
        trees = EMPTY_TREES;
        // Forwards every call to each tree currently in the array.
        broadcastTree = new Logger.LogTree() {
            @Override
            public void logDebug(String message, Object... args) {
                // Reading the volatile field once keeps the loop bound and the elements tied to
                // the same array even if trees is reassigned during the call.
                Logger.LogTree[] currentTrees = Logger.trees;
                Logger.LogTree[] treeArray = currentTrees;
                int count = currentTrees.length;

                for(int i = 0; i < count; ++i) {
                    Logger.LogTree tree = treeArray[i];
                    tree.logDebug(message, args);
                }

            }

            @Override
            public void logInfo(String message, Object... args) {
                Logger.LogTree[] currentTrees = Logger.trees;
                Logger.LogTree[] treeArray = currentTrees;
                int count = currentTrees.length;

                for(int i = 0; i < count; ++i) {
                    Logger.LogTree tree = treeArray[i];
                    tree.logInfo(message, args);
                }

            }

            @Override
            public void logWarning(String message, Object... args) {
                Logger.LogTree[] currentTrees = Logger.trees;
                Logger.LogTree[] treeArray = currentTrees;
                int count = currentTrees.length;

                for(int i = 0; i < count; ++i) {
                    Logger.LogTree tree = treeArray[i];
                    tree.logWarning(message, args);
                }

            }

            @Override
            public void logError(Throwable throwable) {
                Logger.LogTree[] currentTrees = Logger.trees;
                Logger.LogTree[] treeArray = currentTrees;
                int count = currentTrees.length;

                for(int i = 0; i < count; ++i) {
                    Logger.LogTree tree = treeArray[i];
                    tree.logError(throwable);
                }

            }
        };
    }

    /**
     * The broadcast tree is itself a LogTree, so any subclass placed in trees receives the same
     * four calls with the same arguments.
     */
    public abstract static class LogTree {
        public LogTree() {
            new ThreadLocal<>();
        }

        public abstract void logDebug(String message, Object... args);

        public abstract void logInfo(String message, Object... args);

        public abstract void logWarning(String message, Object... args);

        public abstract void logError(Throwable throwable);
    }
}
