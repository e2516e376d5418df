package com.cysanix.valranex.been.teachstatus;

public class TeachinfoNamebean {
}
