// Stand-in for the datatransport Priority enum (not the real library).
package priority;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
