package f;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in for the obfuscated AppCompat activity base the screens extend (library code, not the app's own logic). */
public class i_2 extends AppCompatActivity {
}
