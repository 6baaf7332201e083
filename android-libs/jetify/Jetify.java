// Build tool: rewrites an AAR's Support Library names to AndroidX (com.android.tools.build.jetifier), as the Android
// build does for libraries made before AndroidX (ARouter calls android.support.v4.app.ActivityCompat).
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

public class Jetify {

    /** args: the AAR, the jetified copy to write */
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        processor.transform2(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), false, false);
    }
}
