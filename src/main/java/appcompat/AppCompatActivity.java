package appcompat;

/** The AppCompatActivity that BasePage extends: the app's HostActivity. */
public class AppCompatActivity extends app.base.HostActivity {
}
