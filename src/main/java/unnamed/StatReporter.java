/*
 * Contract for reporting ad statistics keyed by ad source, report type and position ID. It also
 * exposes a shared default key decoded once into a constant.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;

public interface StatReporter {

    String DEFAULT_KEY = StringDecoder.decode("");

    void reportWithCode(String adSource, String reportType, String positionID, int stepNums, String extra);

    int getStatus(String adSource, String reportType, String positionID, boolean isCPMData, boolean goodStatus);


    void reportSimple(String adSource, String reportType, String positionID);

}
