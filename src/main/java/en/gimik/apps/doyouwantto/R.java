package en.gimik.apps.doyouwantto;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int impressum_btn=0x7f020003;
        public static final int mms_btn=0x7f020004;
        public static final int question1=0x7f020005;
        public static final int question2=0x7f020006;
        public static final int question3=0x7f020007;
        public static final int question4=0x7f020008;
        public static final int question5=0x7f020009;
        public static final int question6=0x7f02000a;
        public static final int splash=0x7f02000b;
        public static final int willstdu=0x7f02000c;
        public static final int willstdumichheiraten=0x7f02000d;
        public static final int willstdumitmiressen=0x7f02000e;
        public static final int willstdumitmirgehen=0x7f02000f;
        public static final int willstdumitmirinskino=0x7f020010;
        public static final int willstdumitmirschnackseln=0x7f020011;
        public static final int willstduownquestion=0x7f020012;
    }
    public static final class id {
        public static final int btnImpressum=0x7f050006;
        public static final int btnName=0x7f05000e;
        public static final int btnRefresh=0x7f050014;
        public static final int btnSave=0x7f050019;
        public static final int btnSend=0x7f050005;
        public static final int btnShow=0x7f050013;
        public static final int eName=0x7f050017;
        public static final int editText1=0x7f050011;
        public static final int imageView1=0x7f050002;
        public static final int imageView2=0x7f050008;
        public static final int imageView3=0x7f050009;
        public static final int imageView4=0x7f05000b;
        public static final int imageView5=0x7f05000a;
        public static final int imageView6=0x7f05000c;
        public static final int imageView7=0x7f05000d;
        public static final int linearLayout1=0x7f050001;
        public static final int linearLayout2=0x7f050004;
        public static final int relativeLayout1=0x7f050003;
        public static final int scrollView1=0x7f050000;
        public static final int tableLayout1=0x7f05000f;
        public static final int tableRow1=0x7f050010;
        public static final int tableRow2=0x7f050012;
        public static final int textView1=0x7f050015;
        public static final int textView2=0x7f050016;
        public static final int textView3=0x7f050018;
        public static final int webView1=0x7f050007;
    }
    public static final class layout {
        public static final int imageview=0x7f030000;
        public static final int impressum=0x7f030001;
        public static final int main=0x7f030002;
        public static final int main_screen=0x7f030003;
        public static final int ownquestionimageview=0x7f030004;
        public static final int splash=0x7f030005;
        public static final int werbistdu=0x7f030006;
    }
    public static final class string {
        public static final int anzeigen=0x7f04000d;
        public static final int app_name=0x7f040001;
        public static final int back=0x7f04000b;
        public static final int du_kannst_deinen_Namen=0x7f040008;
        public static final int frage=0x7f04000e;
        public static final int hello=0x7f040000;
        public static final int impressum=0x7f040004;
        public static final int name_signature=0x7f040003;
        public static final int name_speichern=0x7f040009;
        public static final int neu_laden=0x7f040010;
        public static final int no=0x7f040012;
        public static final int refresh=0x7f04000c;
        public static final int self_define=0x7f040002;
        public static final int send_MMS=0x7f040005;
        public static final int signatur=0x7f04000f;
        public static final int signature_input_question=0x7f040014;
        public static final int signature_question=0x7f040013;
        public static final int signature_saved=0x7f040015;
        public static final int vornamen_eingeben=0x7f040007;
        public static final int weiter=0x7f04000a;
        public static final int wer_bist_du=0x7f040006;
        public static final int yes=0x7f040011;
    }
}
