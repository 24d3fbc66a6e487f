/*
 * Sorts an EventBuilder's code into 0, 1 or 2 using three fixed code sets filled in the
 * constructor. A null event gives 2, codes 112 and 113 give 1, and code 512 depends on an int
 * parameter. Every other code, listed as fatal or not, gives 0.
 */
package unnamed;

import com.mbridge.msdk.foundation.download.utils.StringFog;

import java.util.HashSet;

public class ErrorCodeClassifier implements Evaluator {

    HashSet<Integer> fatalCodes = new HashSet();
    HashSet<Integer> retryableCodes = new HashSet();
    HashSet<Integer> conditionalCodes = new HashSet();


    public ErrorCodeClassifier() {
        fatalCodes.add(216);
        fatalCodes.add(217);
        fatalCodes.add(218);
        fatalCodes.add(219);
        fatalCodes.add(511);
        fatalCodes.add(513);
        retryableCodes.add(112);
        retryableCodes.add(113);
        conditionalCodes.add(512);
    }

    @Override
    public int evaluate(EventBuilder info) {
        if (info == null) {
            return 2;
        }
        if (this.fatalCodes.contains(info.getCode())) {
            return 0;
        }
        if (this.retryableCodes.contains(info.getCode())) {
            return 1;
        }
        if (this.conditionalCodes.contains(info.getCode())) {
            // The parameter defaults to 25 when absent, so a missing value gives 2. For example,
            // 10 gives 0, 24 gives 0, and 25 gives 2.
            int value = info.getParams().getInt(StringFog.decrypt(""), 25);
            if (value <= 24) {
                return 0;
            }
            return 2;
        }

        return 0;
    }
}
