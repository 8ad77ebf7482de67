package com.tortevex.sherpa.biz.bean;

import com.activeandroid.Model;

/**
 * Local table of voice records (ActiveAndroid); the record screens only clear it.
 */
public class TapeBean extends Model {
}
