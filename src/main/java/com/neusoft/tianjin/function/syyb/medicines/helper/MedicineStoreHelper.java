/*
 * Builds a fixed, in-memory default list of four pharmacy entries, each a MedicinesData filled
 * through setters and set to open through the browser transfer style. The list is built anew on
 * each call, so a caller may change the returned ArrayList without affecting later calls.
 */
package com.neusoft.tianjin.function.syyb.medicines.helper;

import com.neusoft.tianjin.function.syyb.medicines.data.MedicinesData;
import com.neusoft.tianjin.function.syyb.medicines.data.TtransferStyle;

import java.util.ArrayList;
import java.util.List;

public class MedicineStoreHelper {
    /**
     * Creates the four entries one by one and then adds them in a fixed display order that differs
     * from creation order. The last-created entry goes first, and the other three follow in the
     * order they were created.
     */
    public static List<MedicinesData> getDefaultMedicineStore() {
        MedicinesData chengdaStore = new MedicinesData();
        chengdaStore.setName("辽宁成大方圆医药连锁有限公司");
        chengdaStore.setPhone("");
        chengdaStore.setAddress("沈阳市和平区中山路205号");
        chengdaStore.setBrowser_url("http://www.ecdfy.com");
        chengdaStore.setApp_download_url("http://www.yaomyao.com");
        // The app download address, package name and start page are filled only on this entry. The
        // other three entries set a name, phone, address, browser address and transfer style, and
        // nothing else.
        chengdaStore.setApp_package_name("com.neusoft.pharmacy_bz");
        chengdaStore.setApp_startpage("com.neusoft.pharmacy_bz.init.InitialActivity");
        chengdaStore.setTtransferStyle(TtransferStyle.STYLE_BROWSER);

        MedicinesData jianyuStore = new MedicinesData();
        jianyuStore.setName("辽宁健宇医药连锁经营有限公司");
        jianyuStore.setPhone("");
        jianyuStore.setAddress("沈阳市浑南区文溯街19-3号203-3、203-4、203-5");
        jianyuStore.setBrowser_url("http://www.tthyf.com");
        jianyuStore.setTtransferStyle(TtransferStyle.STYLE_BROWSER);

        MedicinesData tianshiStore = new MedicinesData();
        tianshiStore.setName("辽宁天士力大药房连锁有限公司");
        tianshiStore.setPhone("");
        tianshiStore.setAddress("沈阳市和平区北二马路33号");
        tianshiStore.setBrowser_url("http://www.tsldyf.com");
        tianshiStore.setTtransferStyle(TtransferStyle.STYLE_BROWSER);

        MedicinesData shengtangStore2 = new MedicinesData();
        shengtangStore2.setName("辽宁盛生堂药房连锁有限公司");
        shengtangStore2.setPhone("");
        shengtangStore2.setAddress("沈阳市和平区和平南大街35号8层");
        shengtangStore2.setBrowser_url("http://www.youjk.com");
        shengtangStore2.setTtransferStyle(TtransferStyle.STYLE_BROWSER);

        // List position is the only ordering: index 0 is shengtangStore2, then chengdaStore,
        // jianyuStore and tianshiStore, so anything that shows the list in order shows them in
        // this sequence.
        List<MedicinesData> medicinesDataList = new ArrayList<MedicinesData>();
        medicinesDataList.add(shengtangStore2);
        medicinesDataList.add(chengdaStore);
        medicinesDataList.add(jianyuStore);
        medicinesDataList.add(tianshiStore);

        return medicinesDataList;
    }
}
