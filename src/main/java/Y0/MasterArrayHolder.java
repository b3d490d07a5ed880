package Y0;

public class MasterArrayHolder {
}
