package com.evrorex.bios.download;

public final class R {
    public static final class anim {
        public static final int alpha=0x7f040000;
        public static final int mainfadein=0x7f040001;
        public static final int splashfadeout=0x7f040002;
        public static final int translate=0x7f040003;
        public static final int translate1=0x7f040004;
        public static final int translate2=0x7f040005;
    }
    public static final class array {
        public static final int console_array=0x7f070000;
        public static final int unziped_names=0x7f070002;
        public static final int zipped_names=0x7f070001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int boton=0x7f020000;
        public static final int botonsolo=0x7f020001;
        public static final int botonunzip=0x7f020002;
        public static final int botonzip=0x7f020003;
        public static final int dosbotones=0x7f020004;
        public static final int download=0x7f020005;
        public static final int fondo=0x7f020006;
        public static final int frame0=0x7f020007;
        public static final int frame1=0x7f020008;
        public static final int frame2=0x7f020009;
        public static final int frame3=0x7f02000a;
        public static final int frame4=0x7f02000b;
        public static final int framenegative0=0x7f02000c;
        public static final int framenegative1=0x7f02000d;
        public static final int framenegative10=0x7f02000e;
        public static final int framenegative11=0x7f02000f;
        public static final int framenegative12=0x7f020010;
        public static final int framenegative13=0x7f020011;
        public static final int framenegative14=0x7f020012;
        public static final int framenegative2=0x7f020013;
        public static final int framenegative3=0x7f020014;
        public static final int framenegative4=0x7f020015;
        public static final int framenegative5=0x7f020016;
        public static final int framenegative6=0x7f020017;
        public static final int framenegative7=0x7f020018;
        public static final int framenegative8=0x7f020019;
        public static final int framenegative9=0x7f02001a;
        public static final int heart=0x7f02001b;
        public static final int heart1=0x7f02001c;
        public static final int ic_launcher=0x7f02001d;
        public static final int icon=0x7f02001e;
        public static final int radialback=0x7f02001f;
        public static final int rotary=0x7f020020;
        public static final int rotary1=0x7f020021;
        public static final int scroll=0x7f020022;
        public static final int scrolla=0x7f020023;
        public static final int unzipped=0x7f020024;
        public static final int zipped=0x7f020025;
    }
    public static final class id {
        public static final int ETSexret=0x7f0a0008;
        public static final int about=0x7f0a000e;
        public static final int bSentEmail=0x7f0a0003;
        public static final int consoles=0x7f0a000c;
        public static final int etAction=0x7f0a0006;
        public static final int etEmails=0x7f0a0001;
        public static final int etIntro=0x7f0a0002;
        public static final int etName=0x7f0a0004;
        public static final int etOutro=0x7f0a0007;
        public static final int etThings=0x7f0a0005;
        public static final int files=0x7f0a000d;
        public static final int frame=0x7f0a000a;
        public static final int heart=0x7f0a000b;
        public static final int lin_lay=0x7f0a0000;
        public static final int rotary=0x7f0a0009;
        public static final int help=0x7f0a000f;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int email=0x7f030001;
        public static final int help=0x7f030002;
        public static final int list_item=0x7f030003;
        public static final int main=0x7f030004;
        public static final int programa=0x7f030005;
        public static final int unzipped=0x7f030006;
        public static final int zipped=0x7f030007;
    }
    public static final class menu {
        public static final int aboutmenu=0x7f090000;
        public static final int helpmenu=0x7f090001;
        public static final int programamenu=0x7f090002;
    }
    public static final class raw {
        public static final int orion=0x7f050000;
        public static final int rotorfuera=0x7f050001;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}
