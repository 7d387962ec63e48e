package app.mission;

public class Mission {
    public String id;
    public int iconRes;
    // -1 when this mission is not the current one
    public int missionValue;
    public int missionValue2;

    public Mission(String id, int iconRes, String missionCode, int missionValue, int missionValue2) {
        this.id = id;
        this.iconRes = iconRes;

        // Only the mission whose id is the current mission code gets a value; -1 becomes 1.
        if (missionCode.equals(id)) {
            this.missionValue = (missionValue == -1) ? 1 : missionValue;
        } else {
            this.missionValue = -1;
        }
        // missionValue2 is taken as passed, whichever mission this is.
        this.missionValue2 = missionValue2;
    }
}
