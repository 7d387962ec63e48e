package app.mission;

public class Mission {
    public String id;
    public int iconRes;
    // -1 when this mission is not the current one
    public int state;
    public int count;

    public Mission(String id, int iconRes, String mode, int hour, int minute) {
        this.id = id;
        this.iconRes = iconRes;

        // Only the mission whose id equals the current mode gets a state; an hour of -1 becomes 1.
        if (mode.equals(id)) {
            state = (hour == -1) ? 1 : hour;
        } else {
            state = -1;
        }
        // count takes the minute argument as passed, whichever mission this is.
        this.count = minute;
    }
}
