/*
 * Empty class with no fields or methods.
 */
package com.tortevex.sherpa.biz.bean;

public class LetterDataBean {
}
