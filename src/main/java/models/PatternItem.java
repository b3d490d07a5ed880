package models;

/** A pattern or group row (PatternListInfo / GroupListInfo) shown in the registration spinners. */
public class PatternItem {
    public String id, code, value, patternId, patternName, groupId, groupName;

    @Override
    public String toString() {
        return patternName != null ? patternName : groupName != null ? groupName : value != null ? value : "";
    }
}
