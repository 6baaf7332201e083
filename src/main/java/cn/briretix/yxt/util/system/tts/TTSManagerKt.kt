package cn.briretix.yxt.util.system.tts
