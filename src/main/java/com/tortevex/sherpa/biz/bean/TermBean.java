/*
 * Holds one device's reported state as mutable fields: mostly strings that default to empty, two
 * ints that default to zero, and seven list or object fields that start out null. Values come in
 * through the setters or through copy, which takes every field from another TermBean by way of its
 * getters. copy builds its own light colour list, but it shares every other list and object with
 * the source bean. LightColorListBean is the nested element type of that colour list.
 */
package com.tortevex.sherpa.biz.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A plain mutable holder with no checks. Each setter stores its argument as given, including null,
 * so the empty-string defaults hold only until a setter or copy overwrites them.
 */
public class TermBean
{
    //设备时间
    private       String time       = "";
    //设备名称
    private       String name       = "";
    //宠物ID
    private       String petId      = "";
    //设备ID
    private       String termId     =
            "";
    //设备型号
    private       String termModel      = "";
    //主设备蓝牙Mac
    private       String bluetoothMac   = "";
    //SOS开关
    private       String sos            =
            "";

    //栅栏开关
    private       String enclosure      =
            "";
    //灯光开关
    private       String light            =
            "";
    //灯光颜色通道数
    private       String  lightColorCh =
            "";
    //灯光颜色描述
    private       List<LightColorListBean> lightColorList         = null;
    //灯光模式
    private       String  lightMode      =
            "";
    //灯光频率
    private       int       lightFreq        =
            0;
    //手电筒
    private       String  torch           = "";
    //屏幕开关
    private       String  screen        = "";
    //超声波开关
    private       String  ultrasonic    = "";
    //电量
    private       int       power            =
            0;

    //网络类型
    private       String  netType         = "";
    //WiFi名称
    private       String  wifiName        = "";
    //充电状态
    private       String  charge          = "";
    //蓝牙连接状态
    private       String  ble          =
            "";
    //GPS连接状态
    private       String  gps              = "";
    //在线离线
    private       String  online          = "";
    //断电状态
    private       String  isOff            = "";
    //佩戴状态
    private       String  isWear         = "";
    //加热状态
    private       String  isHeat         = "";
    //制冷状态
    private       String  isCool         = "";
    //设备温度
    private       String  temperature  = "";
    //环境温度
    private       String  temperatureEnv     = "";
    //拟定温度
    private       String  temperatureSet = "";
    //温控模式
    private       String  temperatureMode  =
            "";
    //温度最小值
    private       String  temperatureMin  =
            "";
    //温度最大值
    private       String  temperatureMax   =
            "";
    //温度警告阈值
    private       String  temperatureWarn =
            "";
    //环境湿度
    private       String  humidityEnv       = "";
    //舒适等级
    private       String  comfort         = "";
    //当前体重
    private       String  weight          = "";
    //控制权限
    private       String  controlAuth    = "";
    //设备错误信息
    private       String  error          = "";

    //睡眠数据
    private List<SleepDataBean>    sleepData;
    //体重历史数据
    private List<WeightDataBean>   weightData;
    //每日步数
    private List<StepDataBean>     stepDayData;
    //每周步数
    private List<Integer>          stepWeekData;
    //GPS数据
    private GpsBean              gpsData;
    //运动数据
    private SportBean            sportsData;

    /**
     * Overwrites every field of this bean with the matching getter value of data and returns true.
     * When data is null it returns false and leaves this bean unchanged. Strings and the two ints
     * are assigned directly, and the colour list is rebuilt element by element. The six fields
     * from sleepData to sportsData are assigned by reference, so afterwards both beans point at
     * the same lists and objects.
     */
    public boolean copy(TermBean data)
    {
        // A null source is the only case that returns false. No field has been touched yet at this
        // point, so a false result means this bean still holds all its previous values.
        if (null == data)
        {
            return  false;
        }
        // From here on, null values in the source are copied as null. Nothing below puts the
        // empty-string defaults back.
        time = data.getTime();
        name = data.getName();
        petId = data.getPetId();
        termId = data.getTermId();
        termModel = data.getTermModel();
        bluetoothMac = data.getBluetoothMac();
        sos = data.getSos();
        enclosure = data.getEnclosure();
        light = data.getLight();
        lightColorCh = data.getLightColorCh();
        // 颜色列表逐项复制；源列表为空时保留原列表
        List<TermBean.LightColorListBean> dataColorList = data.getLightColorList();
        // Example: a source list of two entries gives a new ArrayList of capacity 2 holding two
        // new LightColorListBean objects, so a later setColor on this bean's entries leaves the
        // source untouched. An empty source list replaces the current list with a new empty one
        // rather than keeping the current list.
        if (dataColorList != null)
        {
            // A fresh list is allocated instead of refilling the old one. Any list handed out
            // earlier by getLightColorList therefore keeps its old contents after the copy.
            lightColorList = new ArrayList<>(dataColorList.size());
            for (TermBean.LightColorListBean bean : dataColorList)
            {
                // Each element is cloned through the package-private two-argument constructor. A
                // null element in the source list makes bean.getColor() throw
                // NullPointerException, and the fields from time to lightColorCh have already been
                // overwritten by then.
                LightColorListBean lightColorListBean = new LightColorListBean(bean.getColor(), bean.getColorDesc());
                lightColorList.add(lightColorListBean);
            }
        }
        lightMode = data.getLightMode();
        // lightFreq here and power below are primitive ints, so they are copied by value and can
        // never be null.
        lightFreq = data.getLightFreq();
        torch = data.getTorch();
        screen = data.getScreen();
        ultrasonic = data.getUltrasonic();
        power = data.getPower();
        netType = data.getNetType();
        wifiName = data.getWifiName();
        charge = data.getCharge();
        ble = data.getBle();
        gps = data.getGps();
        online = data.getOnline();
        isOff = data.getIsOff();
        isWear = data.getIsWear();
        isHeat = data.getIsHeat();
        isCool = data.getIsCool();
        temperature = data.getTemperature();
        temperatureEnv = data.getTemperatureEnv();
        temperatureSet = data.getTemperatureSet();
        temperatureMode = data.getTemperatureMode();
        temperatureMin = data.getTemperatureMin();
        temperatureMax = data.getTemperatureMax();
        temperatureWarn = data.getTemperatureWarn();
        humidityEnv = data.getHumidityEnv();
        comfort = data.getComfort();
        weight = data.getWeight();
        controlAuth = data.getControlAuth();
        error = data.getError();
        // These six assignments share references. Adding to sleepData, or changing gpsData,
        // through either bean is visible through the other one as well.
        sleepData = data.getSleepData();
        weightData = data.getWeightData();
        stepDayData = data.getStepDayData();
        stepWeekData = data.getStepWeekData();
        gpsData = data.getGpsData();
        sportsData = data.getSportsData();
        return true;
    }

    /**
     * One entry of TermBean's colour list, holding the strings color and colorDesc, both empty by
     * default. It implements Serializable. Both constructors are package-private, so code outside
     * com.tortevex.sherpa.biz.bean cannot create instances with new and works only with instances
     * it receives.
     */
    public static class LightColorListBean implements Serializable
    {
        private String color       = "";
        private String colorDesc      = "";

        /**
         * Leaves both fields at their empty-string defaults.
         */
        LightColorListBean()
        {
        }

        /**
         * Used by TermBean.copy to clone an element. It stores both arguments as given, so null
         * arguments replace the empty defaults with null.
         */
        LightColorListBean(String color, String colorDesc)
        {
            this.color = color;
            this.colorDesc = colorDesc;
        }


        public String getColor()
        {
            return color;
        }

        public String getColorDesc()
        {
            return colorDesc;
        }

        public void setColor(String color)
        {
            this.color = color;
        }

        public void setColorDesc(String colorDesc)
        {
            this.colorDesc = colorDesc;
        }
    }

    public String getBle()
    {
        return ble;
    }

    public String getBluetoothMac()
    {
        return bluetoothMac;
    }

    public String getCharge()
    {
        return charge;
    }

    public String getComfort()
    {
        return comfort;
    }

    public String getControlAuth()
    {
        return controlAuth;
    }

    public String getEnclosure()
    {
        return enclosure;
    }

    public String getError()
    {
        return error;
    }

    public String getGps()
    {
        return gps;
    }

    public GpsBean getGpsData()
    {
        return gpsData;
    }

    public String getHumidityEnv()
    {
        return humidityEnv;
    }

    public String getIsCool()
    {
        return isCool;
    }

    public String getIsHeat()
    {
        return isHeat;
    }

    public String getIsOff()
    {
        return isOff;
    }

    public String getIsWear()
    {
        return isWear;
    }

    public String getLight()
    {
        return light;
    }

    public String getLightColorCh()
    {
        return lightColorCh;
    }

    /**
     * Returns the live list, not a copy, so adding or removing entries through the result changes
     * this bean. It stays null until setLightColorList runs, or until copy runs with a source
     * whose list is not null.
     */
    public List<LightColorListBean> getLightColorList()
    {
        return lightColorList;
    }

    public int getLightFreq()
    {
        return lightFreq;
    }

    public String getLightMode()
    {
        return lightMode;
    }

    public String getName()
    {
        return name;
    }

    public String getNetType()
    {
        return netType;
    }

    public String getOnline()
    {
        return online;
    }

    public String getPetId()
    {
        return petId;
    }

    /**
     * Returns 0 when power was never set, which reads the same as a stored 0.
     */
    public int getPower()
    {
        return power;
    }

    public String getScreen()
    {
        return screen;
    }

    /**
     * Returns null until setSleepData or copy assigns a list, so callers must check for null
     * before iterating. The same holds for getWeightData, getStepDayData, getStepWeekData,
     * getGpsData and getSportsData.
     */
    public List<SleepDataBean> getSleepData()
    {
        return sleepData;
    }

    public String getSos()
    {
        return sos;
    }

    public SportBean getSportsData()
    {
        return sportsData;
    }

    public List<StepDataBean> getStepDayData()
    {
        return stepDayData;
    }

    /**
     * The list holds boxed Integers. Unboxing a null element into an int throws
     * NullPointerException.
     */
    public List<Integer> getStepWeekData()
    {
        return stepWeekData;
    }

    public String getTemperature()
    {
        return temperature;
    }

    public String getTemperatureEnv()
    {
        return temperatureEnv;
    }

    public String getTemperatureMax()
    {
        return temperatureMax;
    }

    public String getTemperatureMin()
    {
        return temperatureMin;
    }

    public String getTemperatureMode()
    {
        return temperatureMode;
    }

    public String getTemperatureSet()
    {
        return temperatureSet;
    }

    public String getTemperatureWarn()
    {
        return temperatureWarn;
    }

    public String getTermId()
    {
        return termId;
    }

    public String getTermModel()
    {
        return termModel;
    }

    /**
     * The time is kept as text exactly as the last setter or copy stored it. No parsing or format
     * check happens here.
     */
    public String getTime()
    {
        return time;
    }

    public String getTorch()
    {
        return torch;
    }

    public String getUltrasonic()
    {
        return ultrasonic;
    }

    public String getWeight()
    {
        return weight;
    }

    public List<WeightDataBean> getWeightData()
    {
        return weightData;
    }

    public String getWifiName()
    {
        return wifiName;
    }

    public void setBle(String ble)
    {
        this.ble = ble;
    }

    public void setBluetoothMac(String bluetoothMac)
    {
        this.bluetoothMac = bluetoothMac;
    }

    public void setCharge(String charge)
    {
        this.charge = charge;
    }

    public void setComfort(String comfort)
    {
        this.comfort = comfort;
    }

    public void setControlAuth(String controlAuth)
    {
        this.controlAuth = controlAuth;
    }

    public void setEnclosure(String enclosure)
    {
        this.enclosure = enclosure;
    }

    public void setError(String error)
    {
        this.error = error;
    }

    public void setGps(String gps)
    {
        this.gps = gps;
    }

    /**
     * Keeps the reference it is given. A later copy from another bean replaces it with that bean's
     * object, not with a duplicate.
     */
    public void setGpsData(GpsBean gpsData)
    {
        this.gpsData = gpsData;
    }

    public void setHumidityEnv(String humidityEnv)
    {
        this.humidityEnv = humidityEnv;
    }

    public void setIsCool(String isCool)
    {
        this.isCool = isCool;
    }

    public void setIsHeat(String isHeat)
    {
        this.isHeat = isHeat;
    }

    public void setIsOff(String isOff)
    {
        this.isOff = isOff;
    }

    public void setIsWear(String isWear)
    {
        this.isWear = isWear;
    }

    public void setLight(String light)
    {
        this.light = light;
    }

    public void setLightColorCh(String lightColorCh)
    {
        this.lightColorCh = lightColorCh;
    }

    /**
     * Stores the caller's list itself, so changes the caller later makes to that list show through
     * this bean. copy, by contrast, builds a list of its own.
     */
    public void setLightColorList(List<LightColorListBean> lightColorList)
    {
        this.lightColorList = lightColorList;
    }

    public void setLightFreq(int lightFreq)
    {
        this.lightFreq = lightFreq;
    }

    public void setLightMode(String lightMode)
    {
        this.lightMode = lightMode;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setNetType(String netType)
    {
        this.netType = netType;
    }

    public void setOnline(String online)
    {
        this.online = online;
    }

    public void setPetId(String petId)
    {
        this.petId = petId;
    }

    /**
     * No range check is made; any int, negatives included, is stored.
     */
    public void setPower(int power)
    {
        this.power = power;
    }

    public void setScreen(String screen)
    {
        this.screen = screen;
    }

    /**
     * Keeps the given reference. Passing null puts the field back to its initial null.
     */
    public void setSleepData(List<SleepDataBean> sleepData)
    {
        this.sleepData = sleepData;
    }

    public void setSos(String sos)
    {
        this.sos = sos;
    }

    public void setSportsData(SportBean sportsData)
    {
        this.sportsData = sportsData;
    }

    public void setStepDayData(List<StepDataBean> stepDayData)
    {
        this.stepDayData = stepDayData;
    }

    public void setStepWeekData(List<Integer> stepWeekData)
    {
        this.stepWeekData = stepWeekData;
    }

    public void setTemperature(String temperature)
    {
        this.temperature = temperature;
    }

    public void setTemperatureEnv(String temperatureEnv)
    {
        this.temperatureEnv = temperatureEnv;
    }

    public void setTemperatureMax(String temperatureMax)
    {
        this.temperatureMax = temperatureMax;
    }

    public void setTemperatureMin(String temperatureMin)
    {
        this.temperatureMin = temperatureMin;
    }

    public void setTemperatureMode(String temperatureMode)
    {
        this.temperatureMode = temperatureMode;
    }

    public void setTemperatureSet(String temperatureSet)
    {
        this.temperatureSet = temperatureSet;
    }

    public void setTemperatureWarn(String temperatureWarn)
    {
        this.temperatureWarn = temperatureWarn;
    }

    public void setTermId(String termId)
    {
        this.termId = termId;
    }

    public void setTermModel(String termModel)
    {
        this.termModel = termModel;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public void setTorch(String torch)
    {
        this.torch = torch;
    }

    public void setUltrasonic(String ultrasonic)
    {
        this.ultrasonic = ultrasonic;
    }

    /**
     * Weight is held as a string, so arithmetic needs a parse by the caller, and the empty default
     * is not a number.
     */
    public void setWeight(String weight)
    {
        this.weight = weight;
    }

    public void setWeightData(List<WeightDataBean> weightData)
    {
        this.weightData = weightData;
    }

    public void setWifiName(String wifiName)
    {
        this.wifiName = wifiName;
    }



}
