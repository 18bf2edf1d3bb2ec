package com.cyvitec.service.responses;

/**
 * Reply of school/updateMember when a member changes the nickname in a school; base fields only.
 */
public class UpdateSchoolMemberInfoResponse extends BaseServiceResponse {
}
